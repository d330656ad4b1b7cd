/*
 * Shows the onboarding screen of a complementary activity as Compose content inside AppTheme. In
 * onCreate it copies a ComplementaryActivityParcel from the fragment arguments into the ViewModel
 * it shares with its host activity. onCreateView runs later, so that object is already set before
 * OnboardingContent first composes. setupView and setupObservers are left empty.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import base.BaseFragment
import model.ComplementaryActivityParcel
import complementaryactivity.ComplementaryActivityViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import theme.AppTheme

class ComplementaryActivityOnboardingFragment : BaseFragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    // Resolved from the host activity's ViewModelStore
    private val viewModel: ComplementaryActivityViewModel by activityViewModel()

    override fun setupView(view: View) {

    }

    override fun setupObservers() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, or no parcel under this key, the ViewModel keeps the value the host
        // activity already set from its intent.
        arguments?.getParcelable<ComplementaryActivityParcel>("COMPLEMENTARY_ACTIVITY_PARCEL_EXTRA")
            ?.let { viewModel.complementaryActivityObject = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    OnboardingContent(this@ComplementaryActivityOnboardingFragment)
                }
            }
        }
    }

}
