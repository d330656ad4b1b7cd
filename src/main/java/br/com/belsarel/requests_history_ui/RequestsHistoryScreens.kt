/*
 * Builds the request-history screens on top of RequestsHistoryViewModel's state: the list with
 * search and filters, one request's details, its timeline, and the form that sends an action or
 * attachment. The screens mostly read state and hand each click to a callback interface. The only
 * writes here clear a shown message, clear the pending confirmation in DialogViewModel, or hold
 * the cancel reason being typed. Shared pieces keep the screens alike: RequestScreen for the bar
 * and scrolling column, RequestLoadState for progress, error and result, plus RequestDates and
 * CancelRequestField. The timeline and action screens fetch their view models from the activity.
 */
package br.com.belsarel.requests_history_ui

import action.RequestAction
import android.app.DatePickerDialog
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import dialog.DialogViewModel
import filtertypes.DateFieldType
import filtertypes.FilterType
import historyactions.RequestsHistoryListActions
import java.time.LocalDate
import listeners.OrderActionCallbacks
import listeners.RequestsHistoryDetailsListener
import listeners.TimelineCallbacks
import model.RequestOrder
import model.RequestsFilters
import time.formatDay
import upload.UploadOption
import org.koin.androidx.compose.koinViewModel
import requeststatus.RequestStatus
import downloadstate.DownloadState
import support.SupportActions
import viewmodel.RequestsHistoryState
import viewmodel.RequestsHistoryViewModel

@Composable
private fun TextAction(text: String, onClick: () -> Unit) = TextButton(onClick) { Text(text) }

/** The activity's view model, shared with its fragments. */
@Composable
inline fun <reified T : ViewModel> sharedViewModel(): T = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)

/**
 * Dates go through formatDay; the expected date and the description are shown only when present.
 */
@Composable
fun RequestDates(order: RequestOrder) {
    Text("Aberta em ${formatDay(order.openedAt)}")
    order.expectedAt?.let { Text("Previsão: ${formatDay(it)}") }
    order.description?.let { Text(it) }
}

/** The request loads' progress and error (with retry) and the result to tell, dismissed with [onMessageDismissed]. */
@Composable
fun RequestLoadState(state: RequestsHistoryState, onRetry: () -> Unit, onMessageDismissed: () -> Unit = {}) {
    // loading is compared as a number: any value above zero shows the spinner, and the action
    // screen enables sending only at zero.
    if (state.loading.value > 0) CircularProgressIndicator(Modifier.padding(8.dp))
    // The error line and its retry button appear together; retry runs whatever the caller passes.
    state.error.value?.let {
        Text(it, color = MaterialTheme.colors.error)
        TextAction("Tentar novamente", onRetry)
    }
    state.message.value?.let {
        // The message is cleared before the callback runs. The action screen passes onBack here,
        // so it leaves once the result is acknowledged.
        val dismiss = { state.message.value = null; onMessageDismissed() }
        AlertDialog(dismiss, confirmButton = { TextAction("OK", dismiss) }, text = { Text(it) })
    }
}

/** Cancelling asks its reason first; the cancellation is sent only when a reason is written. */
@Composable
fun CancelRequestField(onCancelRequest: (String) -> Unit) {
    // Three states: null shows only the start button, while an empty or typed string shows the
    // field and its buttons.
    var reason by remember { mutableStateOf<String?>(null) }
    // Copied to a local so the delegated var can be smart-cast to non-null below.
    val written = reason
    if (written == null) {
        TextAction("Cancelar solicitação") { reason = "" }
        return
    }
    OutlinedTextField(written, { reason = it }, Modifier.fillMaxWidth(), label = { Text("Motivo do cancelamento") })
    Row {
        TextAction("Voltar") { reason = null }
        // A blank reason, such as only spaces, keeps the button disabled; after sending, the field
        // closes back to the start button.
        Button({ onCancelRequest(written); reason = null }, enabled = written.isNotBlank()) { Text("Cancelar") }
    }
}

/**
 * Scaffold shared by every screen here: the back arrow calls onBack, and a refresh icon appears
 * only when onRefresh is given. The content sits in a padded column that scrolls vertically.
 */
@Composable
private fun RequestScreen(
    title: String,
    onBack: () -> Unit,
    onRefresh: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) = Scaffold(topBar = {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { IconButton(onBack) { Icon(Icons.Filled.ArrowBack, "Voltar") } },
        actions = { onRefresh?.let { IconButton(it) { Icon(Icons.Filled.Refresh, "Atualizar") } } },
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
    // Calls onRetry on first composition and again whenever the shown order's id changes,
    // including from null to a loaded id.
    LaunchedEffect(order?.id) { listener.onRetry() }
    // The title is the protocol, empty while no order is loaded.
    RequestScreen(order?.protocol.orEmpty(), listener::onClose, listener::onRefresh) {
        RequestLoadState(state, listener::onRetry)
        // Without an order only the load state is shown.
        if (order == null) return@RequestScreen
        Text(order.title, style = MaterialTheme.typography.h6)
        Text(order.status.label, color = MaterialTheme.colors.primary)
        RequestDates(order)
        // Pending requests offer an answer to the pending item; resolved ones below ask for
        // agreement, reported as true or false.
        if (order.status == RequestStatus.PENDING) {
            order.pendingMessage?.let { Text(it) }
            Button(listener::onPendingAction) { Text("Responder pendência") }
        }
        if (order.status == RequestStatus.RESOLVED) {
            order.resolution?.let { Text(it) }
            Text("Você concorda com a resolução?")
            Row {
                Button({ listener.onResolutionAnswer(true) }) { Text("Concordo") }
                OutlinedButton({ listener.onResolutionAnswer(false) }) { Text("Discordo") }
            }
        }
        // Each file has its own download button, passing the request title along; the progress
        // text below does not say which file.
        state.files.forEach { file ->
            TextButton({ listener.onDownloadFile(file, order.title) }) { Text("Baixar ${file.name}") }
        }
        if (download == DownloadState.DOWNLOADING) Text("Baixando…")
        // The survey link appears only when the request has a survey URL.
        order.surveyUrl?.let { TextAction("Responder pesquisa", listener::onOpenSurvey) }
        TextAction("Linha do tempo", listener::onOpenTimeline)
        // Attachments and cancellation are offered only while the status is active.
        if (order.status.isActive) {
            TextAction("Adicionar anexo", listener::onAddAttachment)
            CancelRequestField(listener::onCancelRequest)
        }
    }
}

/** The request's events, newest last, and the actions on it. */
@Composable
fun RequestsHistoryTimelineScreen(callbacks: TimelineCallbacks) {
    // The view model comes from the activity, so the timeline shows whatever request that instance
    // holds.
    val state = sharedViewModel<RequestsHistoryViewModel>().state
    val status = state.currentDetails?.status
    RequestScreen("Linha do tempo", callbacks::onBack, callbacks::onRefresh) {
        RequestLoadState(state, callbacks::onRetry)
        state.timeline.forEach { event ->
            Column(Modifier.padding(vertical = 8.dp)) {
                Text(formatDay(event.date), style = MaterialTheme.typography.caption)
                Text(event.title, style = MaterialTheme.typography.subtitle1)
                event.description?.let { Text(it) }
            }
            Divider()
        }
        // No details, or a status that isn't active, hides every action; answering the pending
        // item is added only for PENDING.
        if (status?.isActive == true) {
            TextAction("Adicionar anexo", callbacks::onAddAttachment)
            if (status == RequestStatus.PENDING) TextAction("Responder pendência", callbacks::onResolvePending)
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
    // Without a chosen action, the screen acts as a plain attachment.
    val action = state.currentAction ?: RequestAction.ATTACHMENT
    val order = state.currentDetails
    val attachment = state.currentAttachment
    RequestScreen(action.title, callbacks::onBack) {
        // Acknowledging the result message calls onBack, leaving the screen.
        RequestLoadState(state, callbacks::onRetry, callbacks::onBack)
        order?.let { Text(it.title, style = MaterialTheme.typography.subtitle1) }
        // The text above the field depends on the action: the pending message for a pending item,
        // the resolution for a reopening, and nothing for an attachment.
        when (action) {
            RequestAction.ORDER_PENDING -> order?.pendingMessage
            RequestAction.REOPEN -> order?.resolution
            RequestAction.ATTACHMENT -> null
        }?.let { Text(it) }
        OutlinedTextField(
            attachment.text.value, callbacks::onTextChanged, Modifier.fillMaxWidth(),
            label = { Text("Mensagem") },
        )
        // The file state is a pair of the file and its display name; a non-null file shows its
        // name with a remove button in place of the pick buttons.
        val (file, name) = attachment.file.value
        if (file != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(name, Modifier.weight(1f))
                IconButton(callbacks::onRemoveFile) { Icon(Icons.Filled.Close, "Remover arquivo") }
            }
        } else {
            // With no file picked, a non-empty photo URI still gets a note that the photo goes
            // with the send.
            if (viewModel.uploadState.photoUri?.toString().orEmpty().isNotEmpty()) Text("Foto tirada: será anexada ao enviar.")
            Row {
                TextAction("Tirar foto") { callbacks.onUploadOptionSelected(UploadOption.CAMERA) }
                TextAction("Escolher arquivo") { callbacks.onUploadOptionSelected(UploadOption.FILE) }
            }
        }
        // Sending is disabled while any load runs.
        Button(callbacks::onSend, enabled = state.loading.value == 0) { Text("Enviar") }
    }
    // A non-null pending action opens the confirmation. Confirming clears it before calling
    // sendOrderAction, while Voltar or a dismiss request only clears it.
    dialogViewModel.pendingAction.value?.let {
        val dismiss = { dialogViewModel.pendingAction.value = null }
        AlertDialog(
            dismiss,
            text = { Text("Enviar para a secretaria?") },
            confirmButton = { TextAction("Confirmar") { dismiss(); viewModel.sendOrderAction() } },
            dismissButton = { TextAction("Voltar", dismiss) },
        )
    }
}

/** The student's requests: search or date/status filters, the applied ones, the support contact and the list. */
@Composable
fun RequestsHistoryContent(
    historyViewModel: RequestsHistoryViewModel,
    listAction: RequestsHistoryListActions,
    supportActions: SupportActions,
) {
    val state = historyViewModel.state
    val filters = state.filters
    val activeType = filters.activeFilterTypeState.value
    RequestScreen("Minhas solicitações", listAction::onBackClick) {
        // The selected tab index is the filter type's ordinal, so the tabs follow the order of
        // FilterType.entries.
        TabRow(activeType.ordinal) {
            FilterType.entries.forEach { type ->
                Tab(type == activeType, { listAction.onFilterTypeChange(type, true) }, text = {
                    Text(if (type == FilterType.SEARCH_FILTER) "Buscar" else "Filtrar")
                })
            }
        }
        // The search tab shows the text field; the other shows the date and status panel.
        if (activeType == FilterType.SEARCH_FILTER) SearchBar(filters, listAction) else FilterPanel(filters, listAction)
        // the date chip is removed as index 0, the status one as index 1
        if (filters.filtersAppliedState.value) Row {
            // Only the display halves of the applied dates are used, and empty ones are dropped.
            // With just a start date the chip reads that date and ✕; with both it reads start -
            // end ✕; with neither, no date chip appears.
            val dates = listOf(filters.appliedStartDate.second, filters.appliedEndDateState.value.second).filter { it.isNotEmpty() }
            if (dates.isNotEmpty()) TextAction(dates.joinToString(" - ") + " ✕") { listAction.onFilterRemoved(0) }
            filters.appliedStatus?.let { TextAction(it.label + " ✕") { listAction.onFilterRemoved(1) } }
        }
        if (state.showSupportAction.value) {
            Text("Precisa de ajuda com esta solicitação?")
            Row {
                TextAction("WhatsApp", supportActions::onWhatsAppClick)
                TextAction("Copiar identificador", supportActions::onCopyClick)
                TextAction("Ligar", supportActions::onPhoneClick)
            }
        }
        // Tapping an item reports its index; only the item at expandedIndexState shows its dates
        // and a details button.
        state.requests.forEachIndexed { index, order ->
            Divider()
            Column(Modifier.fillMaxWidth().clickable { listAction.onItemClick(index) }.padding(vertical = 8.dp)) {
                Text(order.title, style = MaterialTheme.typography.subtitle1)
                Text("Protocolo ${order.protocol}")
                Text(order.status.label, color = MaterialTheme.colors.primary)
                if (index == state.expandedIndexState.value) {
                    RequestDates(order)
                    TextAction("Ver detalhes") { listAction.onOrderSelected(order) }
                }
            }
        }
        val error = state.listError.value
        // The footer shows one thing, in this priority: spinner, error with retry, empty notice,
        // or the load-more button while more pages remain. A non-empty list whose end was reached
        // shows nothing.
        when {
            state.listLoading.value -> CircularProgressIndicator()
            error != null -> {
                Text(error, color = MaterialTheme.colors.error)
                TextAction("Tentar novamente", listAction::onRetry)
            }
            state.requests.isEmpty() -> Text("Nenhuma solicitação encontrada.")
            !state.endReached.value -> TextAction("Carregar mais", listAction::onLoadMore)
        }
    }
}

@Composable
private fun SearchBar(filters: RequestsFilters, listAction: RequestsHistoryListActions) {
    val text = filters.searchTextState.value
    OutlinedTextField(text, listAction::onSearchValueChange, Modifier.fillMaxWidth(), singleLine = true,
        label = { Text("Protocolo ou assunto") },
        trailingIcon = {
            Row {
                // The clear icon shows only for non-empty text. The search icon applies the
                // filters with the current text, while the filter panel applies them with null.
                if (text.isNotEmpty()) IconButton(listAction::onClearSearch) { Icon(Icons.Filled.Clear, "Limpar busca") }
                IconButton({ listAction.onApplyFilters(text) }) { Icon(Icons.Filled.Search, "Buscar") }
            }
        },
    )
}

@Composable
private fun FilterPanel(filters: RequestsFilters, listAction: RequestsHistoryListActions) {
    val context = LocalContext.current
    Row {
        // Each pair holds a date field type and its selection, whose second part is the display
        // text; an empty one shows the placeholder.
        listOf(DateFieldType.INITIAL_DATE to filters.selectedStartDate, DateFieldType.FINAL_DATE to filters.selectedEndDate).forEach { (type, date) ->
            OutlinedButton({
                // The picker always opens on today, not on the date already chosen.
                val today = LocalDate.now()
                // DatePickerDialog months are zero-based, hence the +1 when reading and the -1
                // when opening: choosing March arrives as 2 and becomes month 3. Both the ISO date
                // from LocalDate and its formatDay text are passed on.
                DatePickerDialog(context, { _, year, month, day ->
                    val picked = LocalDate.of(year, month + 1, day).toString()
                    listAction.onDateSelected(type, picked, formatDay(picked))
                }, today.year, today.monthValue - 1, today.dayOfMonth).show()
            }) { Text(date.second.ifEmpty { if (type == DateFieldType.INITIAL_DATE) "Data inicial" else "Data final" }) }
        }
    }
    filters.dateErrorState.value?.let { Text(it.message, color = MaterialTheme.colors.error) }
    Row(Modifier.horizontalScroll(rememberScrollState())) {
        RequestStatus.entries.forEach { status ->
            val selected = filters.selectedStatusState.value == status
            // Tapping the selected status passes null, so the chips toggle and at most one status
            // is chosen.
            TextAction(if (selected) "✓ ${status.label}" else status.label) { listAction.onStatusSelected(if (selected) null else status) }
        }
    }
    Row {
        TextAction("Limpar filtros", listAction::onResetFilters)
        // Applying from the panel passes null as the search text.
        Button({ listAction.onApplyFilters(null) }) { Text("Aplicar") }
    }
}
