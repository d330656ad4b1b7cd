/*
 * Shows one request from the history as a Compose screen and turns its user actions into
 * view-model calls, analytics events and navigation. Both view models are scoped to the host
 * activity, so the state read here and the selected action written here are shared with the other
 * fragments of that activity. onCreate resets the downloader's state, attaches the permission
 * helper, starts collecting download state, and registers the permission launcher. Each file
 * download first checks the storage permission and only starts when it is already granted.
 */
package br.com.belsarel.requests_history_ui

import action.RequestAction
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import br.com.belsarel.R
import analytics.AnalyticsViewModel
import analytics.trackEvent
import base.BaseFragment
import flowutils.collectWithLifecycle
import listeners.RequestsHistoryDetailsListener
import model.DownloadableFile
import navigation.navigateTo
import observers.DownloadStateObserver
import permission.PermissionHelper
import downloadstate.DownloadState
import theme.AppTheme
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import viewmodel.RequestsHistoryViewModel

class RequestsHistoryDetailsFragment : BaseFragment() {

    private val permissionManager = PermissionHelper()
    private val writeStoragePermission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE

    // Initialized in onCreate(), thus lateinit
    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Activity-scoped, so the same instance serves every fragment hosted by this activity.
     */
    private val analyticsViewModel: AnalyticsViewModel by activityViewModel()
    private val orderViewModel: RequestsHistoryViewModel by activityViewModel()

    /**
     * Left empty because download state is collected in onCreate instead.
     */
    override fun setupObservers() {}

    override fun setupView(view: View) {
        // The back press only pops this destination off the navigation stack.
        handleOnBackPressed { findNavController().popBackStack() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The downloader lives as long as the activity, so its state is reset here and the
        // observer starts from NOT_DOWNLOADED, not from a state left by an earlier visit.
        orderViewModel.fileDownloader.updateState(DownloadState.NOT_DOWNLOADED)
        permissionManager.attach(this)
        // RESUMED is the lifecycle state this collection is tied to.
        collectWithLifecycle(
            this,
            orderViewModel.fileDownloader.state,
            Lifecycle.State.RESUMED,
            DownloadStateObserver(this)
        )

        // Activity-result launchers must be registered before the fragment reaches STARTED, which
        // is why this happens in onCreate.
        permissionsLauncher = permissionManager.registerLauncher {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    RequestsHistoryDetailsScreen(orderViewModel, listener)
                }
            }
        }
    }

    /**
     * Property initializers run at construction, so this is set before onCreateView reads it, even
     * though it is declared later.
     */
    private val listener = object : RequestsHistoryDetailsListener {

        override fun onOpenSurvey() {
            // A missing details object and a missing URL both become an empty string, so the check
            // below skips both the analytics event and the browser intent.
            val surveyUrl = orderViewModel.state.currentDetails?.surveyUrl ?: ""
            if (!surveyUrl.isNullOrEmpty()) {
                analyticsViewModel.trackEvent("Sec_minhas_sol_pesquisa")
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(surveyUrl)))
            }
        }

        override fun onAddAttachment() {
            // Set before navigating, so the shared state already holds ATTACHMENT when the
            // order-action destination opens.
            orderViewModel.state.selectedAction.value = RequestAction.ATTACHMENT
            navigateTo(
                this@RequestsHistoryDetailsFragment,
                R.id.action_requestsHistoryDetailsFragment_to_requestsHistoryOrderActionFragment
            )
        }

        override fun onClose() {
            findNavController().popBackStack()
        }

        // Same set-then-navigate order as onAddAttachment, with ORDER_PENDING, after tracking the
        // event.
        override fun onPendingAction() {
            analyticsViewModel.trackEvent("Sec_minhas_sol_aluno_pendente")
            orderViewModel.state.selectedAction.value = RequestAction.ORDER_PENDING
            navigateTo(
                this@RequestsHistoryDetailsFragment,
                R.id.action_requestsHistoryDetailsFragment_to_requestsHistoryOrderActionFragment
            )
        }

        override fun onDownloadFile(file: DownloadableFile, notificationSubTitle: String) {
            // The first lambda runs when the permission is already granted; the second asks for it
            // through the launcher.
            permissionManager.checkPermissions(
                listOf(writeStoragePermission),
                {
                    // context is null once the fragment is detached, and then the download is
                    // skipped.
                    context?.let { context ->
                        orderViewModel.viewModelScope.launch {
                            orderViewModel.downloadFile(
                                context,
                                notificationSubTitle,
                                file
                            )
                        }
                    }
                },
                { permissionsLauncher.launch(arrayOf(writeStoragePermission)) }
            )
        }

        override fun onOpenTimeline() {
            navigateTo(
                this@RequestsHistoryDetailsFragment,
                R.id.action_requestsHistoryDetailsFragment_to_requestsHistoryTimelineFragment
            )
        }

        override fun onCancelRequest(cancellationString: String) {
            orderViewModel.viewModelScope.launch {
                orderViewModel.cancelRequest(cancellationString)
            }
        }

        override fun onRetry() {
            // Reloads details, timeline and attachments, with null passed as the attachments'
            // requestId.
            orderViewModel.loadRequestDetails()
            orderViewModel.loadTimeline()
            orderViewModel.loadRequestAttachments(requestId = null)
        }

        override fun onRefresh() {
            // Unlike onRetry, this passes false explicitly and reloads status instead of timeline
            // and attachments.
            orderViewModel.loadRequestDetails(false)
            orderViewModel.loadRequestStatus(false)
        }

        override fun onResolutionAnswer(correctOrder: Boolean) {
            // For example, true tracks "Sec_minhas_sol_concordo" and confirms the resolution
            // without leaving the screen. false tracks "Sec_minhas_sol_discordo", sets REOPEN and
            // opens the order-action destination.
            val tag = if (correctOrder) {
                "Sec_minhas_sol_concordo"
            } else {
                "Sec_minhas_sol_discordo"
            }
            analyticsViewModel.trackEvent(tag)
            if (correctOrder) {
                orderViewModel.viewModelScope.launch { orderViewModel.confirmResolution() }
            } else {
                orderViewModel.state.selectedAction.value = RequestAction.REOPEN
                navigateTo(
                    this@RequestsHistoryDetailsFragment,
                    R.id.action_requestsHistoryDetailsFragment_to_requestsHistoryOrderActionFragment
                )
            }
        }
    }
}
