/*
 * Renders the dispatch summary step by placing DispatchSummaryContent, given this fragment, inside
 * AppTheme in a ComposeView. The fragment itself is passed so the content can reach it directly,
 * and setupView and setupObservers do nothing here.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_summary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import theme.AppTheme
import base.BaseFragment

class ComplementaryActivityDispatchSummaryFragment : BaseFragment() {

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
                    DispatchSummaryContent(this@ComplementaryActivityDispatchSummaryFragment)
                }
            }
        }
    }
}
