/*
 * Shows the request timeline as a Compose screen and turns each user event into a call on the
 * activity-scoped RequestsHistoryViewModel. Refresh and retry both reload the timeline with a null
 * message. Cancelling a request runs as a coroutine. Adding an attachment and resolving a pending
 * item first set selectedAction in the shared state and then navigate to the order action
 * fragment, which reads that same view model.
 */
package br.com.belsarel.requests_history_ui

import action.RequestAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import br.com.belsarel.R
import base.BaseFragment
import listeners.TimelineCallbacks
import navigation.navigateTo
import theme.AppTheme
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import viewmodel.RequestsHistoryViewModel

internal class RequestsHistoryTimelineFragment : BaseFragment() {

    /**
     * Activity-scoped so that the order action fragment reached from here sees the same
     * selectedAction.
     */
    private val viewModel by activityViewModel<RequestsHistoryViewModel>()

    private val callbacks =
        object : TimelineCallbacks {
            override fun onBack() {
                NavHostFragment.findNavController(this@RequestsHistoryTimelineFragment).navigateUp()
            }

            override fun onRefresh() {
                // Refresh and retry end in the same call, so they differ only in which part of the
                // screen triggers them.
                viewModel.loadTimeline(message = null)
            }

            override fun onRetry() {
                viewModel.loadTimeline(null)
            }

            override fun onCancelRequest(cancellationString: String) {
                // Cancellation runs in the shared view model's scope with the entered text.
                viewModel.viewModelScope.launch {
                    viewModel.cancelRequest(cancellationString)
                }
            }

            override fun onAddAttachment() {
                // Set before navigating so the next screen knows which action it was opened for.
                viewModel.state.selectedAction.value = RequestAction.ATTACHMENT
                this@RequestsHistoryTimelineFragment.navigateTo(
                    R.id.action_requestsHistoryDetailsFragment_to_requestsHistoryOrderActionFragment
                )
            }

            override fun onResolvePending() {
                viewModel.state.selectedAction.value = RequestAction.ORDER_PENDING
                this@RequestsHistoryTimelineFragment.navigateTo(
                    R.id.action_requestsHistoryDetailsFragment_to_requestsHistoryOrderActionFragment
                )
            }
        }

    override fun setupObservers() {
    }

    override fun setupView(view: View) {
        // System back uses the same navigateUp as the screen's back button.
        handleOnBackPressed { callbacks.onBack() }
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
