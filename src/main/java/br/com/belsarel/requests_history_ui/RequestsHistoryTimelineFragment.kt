package br.com.belsarel.requests_history_ui

import action.RequestAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import b0.h1_2
import base.BaseFragment
import br.com.belsarel.R
import extensions.navigateTo
import listeners.TimelineCallbacks
import navigation.NavigationHelper
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import theme.AppTheme
import viewmodel.CancelRequestCoroutine
import viewmodel.RequestsHistoryViewModel

/**
 * Timeline of one request. It uses the same activity-scoped view model as the order-action screen.
 */
internal class RequestsHistoryTimelineFragment : BaseFragment() {

    private val viewModel by activityViewModel<RequestsHistoryViewModel>()

    private val navHelper = NavigationHelper(a71.f_2.g(this))
    private val callbacks =
        object : TimelineCallbacks {
            override fun onBack() {
                a11.a_2.i(this@RequestsHistoryTimelineFragment).n()
            }

            override fun onRefresh() {
                // Refresh and retry both reload the timeline with no message.
                viewModel.loadTimeline(message = null)
            }

            override fun onRetry() {
                viewModel.loadTimeline(null)
            }

            override fun onCancelRequest(cancellationString: String) {
                // Cancellation runs as a CancelRequestCoroutine built from the shared view model
                // and the entered text.
                h1_2.h(
                    a11.a_2.k(viewModel),
                    null,
                    null,
                    CancelRequestCoroutine(
                        viewModel,
                        cancellationString,
                        null
                    ),
                    3
                )
            }

            override fun onAddAttachment() {
                // The action is set before navigating so the order-action screen sees it through
                // the shared view model. Both handlers use the same destination and differ only in
                // this action.
                viewModel.uiState.action.value = RequestAction.ATTACHMENT
                this@RequestsHistoryTimelineFragment.navigateTo(
                    R.id.action_requestsHistoryDetailsFragment_to_requestsHistoryOrderActionFragment
                )
            }

            override fun onResolvePending() {
                viewModel.uiState.action.value = RequestAction.ORDER_PENDING
                this@RequestsHistoryTimelineFragment.navigateTo(
                    R.id.action_requestsHistoryDetailsFragment_to_requestsHistoryOrderActionFragment
                )
            }
        }

    override fun setupObservers() {
    }

    override fun setupView(view: View) {
        setOnBackPressed { callbacks.onBack() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    RequestsHistoryTimelineScreen(callbacks = callbacks)
                }
            }
        }
}
