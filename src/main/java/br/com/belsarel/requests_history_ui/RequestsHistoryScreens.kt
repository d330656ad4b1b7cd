package br.com.belsarel.requests_history_ui

import android.app.DatePickerDialog
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import br.com.belsarel.R
import java.time.LocalDate
import org.koin.androidx.compose.koinViewModel

@Composable
private fun TextAction(@StringRes text: Int, onClick: () -> Unit) = TextButton(onClick) { Text(stringResource(text)) }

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
        TextAction(R.string.requests_retry, onRetry)
    }
    state.message.value?.let {
        val dismiss = { state.message.value = null; onMessageDismissed() }
        AlertDialog(dismiss, confirmButton = { TextAction(R.string.requests_ok, dismiss) }, text = { Text(it) })
    }
}

/** Cancelling asks its reason first; the cancellation is sent only when a reason is written. */
@Composable
fun CancelRequestField(onCancelRequest: (String) -> Unit) {
    var reason by remember { mutableStateOf<String?>(null) }
    val written = reason
    if (written == null) {
        TextAction(R.string.requests_cancel) { reason = "" }
        return
    }
    OutlinedTextField(written, { reason = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.requests_cancel_reason)) })
    Row {
        TextAction(R.string.requests_back) { reason = null }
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
        order.surveyUrl?.let { TextAction(R.string.requests_survey, listener::onOpenSurvey) }
        TextAction(R.string.requests_timeline, listener::onOpenTimeline)
        if (order.status.isActive) {
            TextAction(R.string.requests_action_attachment, listener::onAddAttachment)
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
            TextAction(R.string.requests_action_attachment, callbacks::onAddAttachment)
            if (status == RequestStatus.PENDING) TextAction(R.string.requests_action_pending, callbacks::onResolvePending)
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
                TextAction(R.string.requests_take_photo) { callbacks.onUploadOptionSelected(UploadOption.CAMERA) }
                TextAction(R.string.requests_choose_file) { callbacks.onUploadOptionSelected(UploadOption.FILE) }
            }
        }
        Button(callbacks::onSend, enabled = state.loading.value == 0) { Text(stringResource(R.string.requests_send)) }
    }
    dialogViewModel.pendingAction.value?.let {
        val dismiss = { dialogViewModel.pendingAction.value = null }
        AlertDialog(
            dismiss,
            text = { Text(stringResource(R.string.requests_send_question)) },
            confirmButton = { TextAction(R.string.requests_confirm) { dismiss(); viewModel.sendOrderAction() } },
            dismissButton = { TextAction(R.string.requests_back, dismiss) },
        )
    }
}

/** The student's requests: search or date/status filters, the applied filters, the support contact and the list. */
@Composable
fun RequestsHistoryContent(
    historyViewModel: RequestsHistoryViewModel,
    listAction: RequestsHistoryListActions,
    supportActions: SupportActions,
) {
    val state = historyViewModel.state
    val filters = state.filters
    val activeType = filters.activeFilterTypeState.value
    Column {
        TopAppBar(
            title = { Text(stringResource(R.string.requests_title)) },
            navigationIcon = { IconButton(listAction::onBackClick) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.requests_back)) } },
        )
        TabRow(activeType.ordinal) {
            FilterType.entries.forEach { type ->
                Tab(type == activeType, { listAction.onFilterTypeChange(type, true) }, text = {
                    Text(stringResource(if (type == FilterType.SEARCH_FILTER) R.string.requests_search else R.string.requests_filter))
                })
            }
        }
        if (activeType == FilterType.SEARCH_FILTER) SearchBar(filters, listAction) else FilterPanel(filters, listAction)
        AppliedFilters(filters, listAction)
        if (state.showSupportAction.value) SupportCard(supportActions)
        LazyColumn(Modifier.weight(1f)) {
            itemsIndexed(state.requests) { index, order ->
                RequestItem(order, index == state.expandedIndexState.value, { listAction.onItemClick(index) }) {
                    listAction.onOrderSelected(order)
                }
            }
            item {
                val error = state.listError.value
                Column(Modifier.padding(16.dp)) {
                    when {
                        state.listLoading.value -> CircularProgressIndicator()
                        error != null -> {
                            Text(error, color = MaterialTheme.colors.error)
                            Button(listAction::onRetry) { Text(stringResource(R.string.requests_retry)) }
                        }
                        state.requests.isEmpty() -> Text(stringResource(R.string.requests_empty))
                        !state.endReached.value -> TextAction(R.string.requests_load_more, listAction::onLoadMore)
                    }
                }
            }
        }
    }
}

@Composable
private fun SearchBar(filters: RequestsFilters, listAction: RequestsHistoryListActions) {
    val text = filters.searchTextState.value
    OutlinedTextField(
        text, listAction::onSearchValueChange, Modifier.fillMaxWidth().padding(8.dp),
        label = { Text(stringResource(R.string.requests_search_hint)) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { listAction.onApplyFilters(text) }),
        trailingIcon = {
            Row {
                if (text.isNotEmpty()) IconButton(listAction::onClearSearch) { Icon(Icons.Filled.Clear, stringResource(R.string.requests_clear_search)) }
                IconButton({ listAction.onApplyFilters(text) }) { Icon(Icons.Filled.Search, stringResource(R.string.requests_search)) }
            }
        },
    )
}

@Composable
private fun FilterPanel(filters: RequestsFilters, listAction: RequestsHistoryListActions) {
    val context = LocalContext.current
    fun pick(type: DateFieldType) {
        val today = LocalDate.now()
        DatePickerDialog(context, { _, year, month, day ->
            val date = LocalDate.of(year, month + 1, day)
            listAction.onDateSelected(type, date.toString(), shownDate(date.toString()))
        }, today.year, today.monthValue - 1, today.dayOfMonth).show()
    }
    Column(Modifier.padding(8.dp)) {
        Row {
            listOf(DateFieldType.INITIAL_DATE to filters.selectedStartDate, DateFieldType.FINAL_DATE to filters.selectedEndDate).forEach { (type, date) ->
                OutlinedButton({ pick(type) }, Modifier.padding(end = 8.dp)) {
                    Text(date.second.ifEmpty {
                        stringResource(if (type == DateFieldType.INITIAL_DATE) R.string.requests_start_date else R.string.requests_end_date)
                    })
                }
            }
        }
        filters.dateErrorState.value?.let { Text(stringResource(it.message), color = MaterialTheme.colors.error) }
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            RequestStatus.entries.forEach { status ->
                val selected = filters.selectedStatusState.value == status
                val onClick = { listAction.onStatusSelected(if (selected) null else status) }
                val label = @Composable { Text(stringResource(status.label)) }
                if (selected) Button(onClick, Modifier.padding(end = 4.dp)) { label() } else OutlinedButton(onClick, Modifier.padding(end = 4.dp)) { label() }
            }
        }
        Row {
            TextAction(R.string.requests_reset_filters, listAction::onResetFilters)
            Button({ listAction.onApplyFilters(null) }) { Text(stringResource(R.string.requests_apply_filters)) }
        }
    }
}

/** The applied filters; the date one is removed as index 0, the status one as index 1. */
@Composable
private fun AppliedFilters(filters: RequestsFilters, listAction: RequestsHistoryListActions) {
    if (!filters.filtersAppliedState.value) return
    Row(Modifier.padding(horizontal = 8.dp)) {
        val dates = listOf(filters.appliedStartDate.second, filters.appliedEndDateState.value.second).filter { it.isNotEmpty() }
        if (dates.isNotEmpty()) FilterChip(dates.joinToString(" - ")) { listAction.onFilterRemoved(0) }
        filters.appliedStatus?.let { FilterChip(stringResource(it.label)) { listAction.onFilterRemoved(1) } }
    }
}

@Composable
private fun FilterChip(text: String, onRemove: () -> Unit) =
    OutlinedButton(onRemove, Modifier.padding(end = 8.dp)) {
        Text(text)
        Icon(Icons.Filled.Close, stringResource(R.string.requests_remove_filter))
    }

@Composable
private fun SupportCard(supportActions: SupportActions) = Card(Modifier.fillMaxWidth().padding(8.dp)) {
    Column(Modifier.padding(8.dp)) {
        Text(stringResource(R.string.requests_support_title))
        Row {
            TextAction(R.string.requests_support_whatsapp, supportActions::onWhatsAppClick)
            TextAction(R.string.requests_support_copy, supportActions::onCopyClick)
            TextAction(R.string.requests_support_phone, supportActions::onPhoneClick)
        }
    }
}

@Composable
private fun RequestItem(order: RequestOrder, expanded: Boolean, onClick: () -> Unit, onSelect: () -> Unit) =
    Card(Modifier.fillMaxWidth().padding(8.dp).clickable(onClick = onClick)) {
        Column(Modifier.padding(16.dp)) {
            Text(order.title, style = MaterialTheme.typography.subtitle1)
            Text(stringResource(R.string.requests_protocol, order.protocol))
            Text(stringResource(order.status.label), color = MaterialTheme.colors.primary)
            if (expanded) {
                RequestDates(order)
                TextAction(R.string.requests_see_details, onSelect)
            }
        }
    }
