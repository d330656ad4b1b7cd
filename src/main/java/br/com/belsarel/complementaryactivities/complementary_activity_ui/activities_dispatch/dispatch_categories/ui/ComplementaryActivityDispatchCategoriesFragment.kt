/*
 * Shows the categories for the complementary activity that arrives in the fragment arguments. The
 * inherited viewModel connects the steps. onCreate stores the parceled activity in it. Each resume
 * then starts a category load in the view model's coroutine scope, but only while no categories
 * are held. Without an activity in the view model, resuming does nothing.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_categories.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import model.ComplementaryActivityParcel
import dispatch.BaseDispatchFragment
import theme.AppTheme
import kotlinx.coroutines.launch

class ComplementaryActivityDispatchCategoriesFragment : BaseDispatchFragment() {

    override fun setupView(view: View) {}

    override fun onScreenResumed() {
        val vm = viewModel
        val activity = vm.complementaryActivity
        if (activity != null) {
            // Categories are only loaded once per activity
            if (vm.uiState.categories.isNullOrEmpty()) {
                // The flags are set before the coroutine starts, so the screen shows loading and
                // no stale error right away.
                vm.uiState = vm.uiState.copy(error = null, isLoading = true)
                // viewModelScope ties the load to the view model rather than to the fragment's
                // view, so the load is not stopped by view recreation.
                vm.viewModelScope.launch {
                    vm.loadCategories(activity)
                }
            }
        }
    }

    /**
     * ViewModel initialization
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or no parcel under that key, any activity already in the view
        // model is kept.
        arguments?.let { bundle ->

            bundle
                .getParcelable<ComplementaryActivityParcel>("COMPLEMENTARY_ACTIVITY_PARCEL_EXTRA")
                ?.let { viewModel.complementaryActivity = it }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ComplementaryActivityDispatchCategoriesScreen(
                        viewModel = viewModel
                    )
                }
            }
        }
    }
}
