package br.com.belsarel.requests_history_ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import br.com.belsarel.R
import org.koin.androidx.compose.koinViewModel

/** An ISO date (yyyy-MM-dd...) as dd/MM/yyyy. */
fun shownDate(iso: String) = iso.take(10).split("-").reversed().joinToString("/")

/** The activity's view model, shared with its fragments. */
@Composable
inline fun <reified T : ViewModel> sharedViewModel(): T = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)

@Composable
fun RequestDates(order: RequestOrder) {
    Text(stringResource(R.string.requests_opened_at, shownDate(order.openedAt)))
    order.expectedAt?.let { Text(stringResource(R.string.requests_expected_at, shownDate(it))) }
    order.description?.let { Text(it) }
}

/** The request loads' progress and error (with retry) and the result to tell, dismissed with [onMessageDismissed]. */
@Composable
fun RequestLoadState(state: RequestsHistoryState, onRetry: () -> Unit, onMessageDismissed: () -> Unit = {}) {
    if (state.loading.value > 0) CircularProgressIndicator(Modifier.padding(8.dp))
    state.error.value?.let {
        Text(it, color = MaterialTheme.colors.error)
        TextButton(onRetry) { Text(stringResource(R.string.requests_retry)) }
    }
    state.message.value?.let {
        val dismiss = { state.message.value = null; onMessageDismissed() }
        AlertDialog(dismiss, confirmButton = { TextButton(dismiss) { Text(stringResource(R.string.requests_ok)) } }, text = { Text(it) })
    }
}

/** Cancelling asks its reason first; the cancellation is sent only when a reason is written. */
@Composable
fun CancelRequestField(onCancelRequest: (String) -> Unit) {
    var reason by remember { mutableStateOf<String?>(null) }
    val written = reason
    if (written == null) {
        TextButton({ reason = "" }) { Text(stringResource(R.string.requests_cancel)) }
        return
    }
    OutlinedTextField(written, { reason = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.requests_cancel_reason)) })
    Row {
        TextButton({ reason = null }) { Text(stringResource(R.string.requests_back)) }
        Button({ onCancelRequest(written); reason = null }, enabled = written.isNotBlank()) { Text(stringResource(R.string.requests_cancel_confirm)) }
    }
}

@Composable
private fun RequestScreen(
    title: String,
    onBack: () -> Unit,
    onRefresh: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) = Scaffold(topBar = {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { IconButton(onBack) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.requests_back)) } },
        actions = { onRefresh?.let { IconButton(it) { Icon(Icons.Filled.Refresh, stringResource(R.string.requests_refresh)) } } },
    )
}) { padding ->
    Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) { content() }
}

/** One request: its data, pending item, resolution to answer, files, survey, and the actions on it. */
@Composable
fun RequestsHistoryDetailsScreen(viewModel: RequestsHistoryViewModel, listener: RequestsHistoryDetailsListener) {
    val state = viewModel.state
    val order = state.currentDetails
    val download by viewModel.fileDownloader.state.collectAsState()
    LaunchedEffect(order?.id) { listener.onRetry() }
    RequestScreen(order?.protocol.orEmpty(), listener::onClose, listener::onRefresh) {
        RequestLoadState(state, listener::onRetry)
        if (order == null) return@RequestScreen
        Text(order.title, style = MaterialTheme.typography.h6)
        Text(stringResource(order.status.label), color = MaterialTheme.colors.primary)
        RequestDates(order)
        if (order.status == RequestStatus.PENDING) {
            order.pendingMessage?.let { Text(it) }
            Button(listener::onPendingAction) { Text(stringResource(R.string.requests_action_pending)) }
        }
        if (order.status == RequestStatus.RESOLVED) {
            order.resolution?.let { Text(it) }
            Text(stringResource(R.string.requests_resolution_question))
            Row {
                Button({ listener.onResolutionAnswer(true) }) { Text(stringResource(R.string.requests_agree)) }
                OutlinedButton({ listener.onResolutionAnswer(false) }) { Text(stringResource(R.string.requests_disagree)) }
            }
        }
        state.files.forEach { file ->
            TextButton({ listener.onDownloadFile(file, order.title) }) { Text(stringResource(R.string.requests_download, file.name)) }
        }
        if (download == DownloadState.DOWNLOADING) Text(stringResource(R.string.requests_downloading))
        order.surveyUrl?.let { TextButton(listener::onOpenSurvey) { Text(stringResource(R.string.requests_survey)) } }
        TextButton(listener::onOpenTimeline) { Text(stringResource(R.string.requests_timeline)) }
        if (order.status.isActive) {
            TextButton(listener::onAddAttachment) { Text(stringResource(R.string.requests_action_attachment)) }
            CancelRequestField(listener::onCancelRequest)
        }
    }
}

/** The request's events, newest last, and the actions on it. */
@Composable
fun RequestsHistoryTimelineScreen(callbacks: TimelineCallbacks) {
    val state = sharedViewModel<RequestsHistoryViewModel>().state
    val status = state.currentDetails?.status
    RequestScreen(stringResource(R.string.requests_timeline), callbacks::onBack, callbacks::onRefresh) {
        RequestLoadState(state, callbacks::onRetry)
        state.timeline.forEach { event ->
            Column(Modifier.padding(vertical = 8.dp)) {
                Text(shownDate(event.date), style = MaterialTheme.typography.caption)
                Text(event.title, style = MaterialTheme.typography.subtitle1)
                event.description?.let { Text(it) }
            }
            Divider()
        }
        if (status?.isActive == true) {
            TextButton(callbacks::onAddAttachment) { Text(stringResource(R.string.requests_action_attachment)) }
            if (status == RequestStatus.PENDING) TextButton(callbacks::onResolvePending) { Text(stringResource(R.string.requests_action_pending)) }
            CancelRequestField(callbacks::onCancelRequest)
        }
    }
}

/** The chosen action: a text and a photo or file, sent after a confirmation; once sent the screen is left. */
@Composable
fun RequestsHistoryOrderActionScreen(callbacks: OrderActionCallbacks) {
    val viewModel = sharedViewModel<RequestsHistoryViewModel>()
    val dialogViewModel = sharedViewModel<DialogViewModel>()
    val state = viewModel.state
    val action = state.currentAction ?: RequestAction.ATTACHMENT
    val order = state.currentDetails
    val attachment = state.currentAttachment
    RequestScreen(stringResource(action.title), callbacks::onBack) {
        RequestLoadState(state, callbacks::onRetry, callbacks::onBack)
        order?.let { Text(it.title, style = MaterialTheme.typography.subtitle1) }
        when (action) {
            RequestAction.ORDER_PENDING -> order?.pendingMessage
            RequestAction.REOPEN -> order?.resolution
            RequestAction.ATTACHMENT -> null
        }?.let { Text(it) }
        OutlinedTextField(
            attachment.text.value, callbacks::onTextChanged, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.requests_action_text)) },
        )
        val (file, name) = attachment.file.value
        if (file != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(name, Modifier.weight(1f))
                IconButton(callbacks::onRemoveFile) { Icon(Icons.Filled.Close, stringResource(R.string.requests_remove_file)) }
            }
        } else {
            if (viewModel.uploadState.photoUri?.toString().orEmpty().isNotEmpty()) Text(stringResource(R.string.requests_photo_taken))
            Row {
                TextButton({ callbacks.onUploadOptionSelected(UploadOption.CAMERA) }) { Text(stringResource(R.string.requests_take_photo)) }
                TextButton({ callbacks.onUploadOptionSelected(UploadOption.FILE) }) { Text(stringResource(R.string.requests_choose_file)) }
            }
        }
        Button(callbacks::onSend, enabled = state.loading.value == 0) { Text(stringResource(R.string.requests_send)) }
    }
    dialogViewModel.pendingAction.value?.let {
        val dismiss = { dialogViewModel.pendingAction.value = null }
        AlertDialog(
            dismiss,
            text = { Text(stringResource(R.string.requests_send_question)) },
            confirmButton = { TextButton({ dismiss(); viewModel.sendOrderAction() }) { Text(stringResource(R.string.requests_confirm)) } },
            dismissButton = { TextButton(dismiss) { Text(stringResource(R.string.requests_back)) } },
        )
    }
}
