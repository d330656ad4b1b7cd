/*
 * Shows the final success step of the dispatch flow as Compose content built from this fragment.
 * In setupView it calls observeResult with the host activity, the view's lifecycle owner and
 * SuccessEvents.Continue, which ties that result handling to the view's lifetime.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_success.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import result.SuccessEvents
import observer.observeResult
import base.BaseFragment
import theme.AppTheme

class ComplementaryActivitySuccessFragment : BaseFragment() {

    override fun setupView(view: View) {
        observeResult(requireActivity(), viewLifecycleOwner, SuccessEvents.Continue)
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
                    SuccessContent(this@ComplementaryActivitySuccessFragment)
                }
            }
        }
    }
}
