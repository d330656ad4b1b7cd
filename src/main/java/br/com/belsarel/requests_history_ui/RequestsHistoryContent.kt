package br.com.belsarel.requests_history_ui

import android.app.DatePickerDialog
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
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import br.com.belsarel.R
import java.time.LocalDate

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
                        !state.endReached.value -> TextButton(listAction::onLoadMore) { Text(stringResource(R.string.requests_load_more)) }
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
            TextButton(listAction::onResetFilters) { Text(stringResource(R.string.requests_reset_filters)) }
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
            TextButton(supportActions::onWhatsAppClick) { Text(stringResource(R.string.requests_support_whatsapp)) }
            TextButton(supportActions::onCopyClick) { Text(stringResource(R.string.requests_support_copy)) }
            TextButton(supportActions::onPhoneClick) { Text(stringResource(R.string.requests_support_phone)) }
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
                TextButton(onSelect) { Text(stringResource(R.string.requests_see_details)) }
            }
        }
    }
