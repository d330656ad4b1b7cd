/*
 * Hosts the period-selection step of the dispatch flow as Compose content, passing this fragment
 * to PeriodContent so the UI can reach its view model and date listener. The view model is scoped
 * to the activity, so the chosen period is shared with the other dispatch steps.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_period.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import base.BaseFragment
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.ComplementaryActivityDispatchViewModel
import theme.AppTheme

class ComplementaryActivityPeriodFragment : BaseFragment() {
    val viewModel: ComplementaryActivityDispatchViewModel by activityViewModel()

    /**
     * Built with this fragment, and reads viewModel only when a date event arrives.
     */
    val dateRangeListener = PeriodDateRangeListener(this)

    override fun setupView(view: View) {
    }

    override fun setupObservers() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    PeriodContent(this@ComplementaryActivityPeriodFragment)
                }
            }
        }
    }
}
