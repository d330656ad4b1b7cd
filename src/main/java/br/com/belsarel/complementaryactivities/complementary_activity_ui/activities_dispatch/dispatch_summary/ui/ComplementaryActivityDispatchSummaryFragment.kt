package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_summary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import theme.ComplementaryActivityScreen
import base.BaseFragment

/**
 * All content comes from DispatchSummaryContent. The lifecycle hooks are left empty.
 */
class ComplementaryActivityDispatchSummaryFragment : BaseFragment() {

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
                    DispatchSummaryContent(this@ComplementaryActivityDispatchSummaryFragment)
                }
            }
        }
    }
}
