/*
 * Hosts the dashboard screen in Compose and keeps it fresh using a view model shared across the
 * host activity. The dashboard loads once in onCreate, and again on every resume, based on a
 * Boolean "REFRESH" value kept in the current back stack entry's saved state. On the first resume
 * the value is null, so the code loads and stores false. After that it reloads only when the value
 * is true.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dashboard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import dashboard.ComplementaryActivityDashboardViewModel
import navigator.ScreenNavigator
import navhost.navigationOf
import br.com.belsarel.complementaryactivities.setRefreshPending
import theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ComplementaryActivityDashboardFragment : BaseFragment() {
    /**
     * Scoped to the activity, so every fragment in the same activity that asks for this type gets
     * this instance.
     */
    val viewModel: ComplementaryActivityDashboardViewModel by activityViewModel()
    val navigator: ScreenNavigator = ScreenNavigator(navigationOf(this))

    override fun setupView(view: View) {}

    override fun onScreenResumed() {

        // The "REFRESH" entry of the current back stack entry tells whether the dashboard must reload
        val resultBack = findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("REFRESH")
            ?.value


        // Null means nothing has been stored under "REFRESH" in this entry yet. Storing false
        // afterwards keeps later resumes out of this branch.
        if (resultBack == null) {
            viewModel.loadDashboard()
            findNavController().currentBackStackEntry?.savedStateHandle
                ?.set("REFRESH", false)
        }

        // The value is read again after seeding. On a first resume it is now false, so the branch
        // below does not load a second time.
        val refresh = findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("REFRESH")
            ?.value

        // Only an exact true reloads. False and null both skip the reload.
        if (refresh == true) {
            viewModel.loadDashboard()
            setRefreshPending(false)
        }

    }

    /**
     * ViewModel initialization and UC request
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.loadDashboard()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Both the navigator and the shared view model are passed into the Compose screen, inside
        // AppTheme.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ComplementaryActivityDashboardScreen(navigator, viewModel)
                }
            }
        }
    }
}
