package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_period.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import base.BaseFragment
import theme.ComplementaryActivityScreen

class ComplementaryActivityPeriodFragment : BaseFragment() {

    /**
     * Created with the fragment itself, so the date picker callbacks can reach the fragment's view
     * model.
     */
    val dateRangeListener = PeriodDateRangeListener(this)

    override fun onViewReady(view: View) {
    }

    override fun setupViews() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ComplementaryActivityScreen {
                    // The fragment is passed in whole, so the composable can use its view model
                    // and dateRangeListener.
                    PeriodContent(this@ComplementaryActivityPeriodFragment)
                }
            }
        }
    }
}
