/*
 * Builds the terms screen: a top bar with back and contact buttons, two tabs that filter one
 * contract list by status, and a contact dialog. Contract data and the loading and error flags
 * come from ContractListViewModel's uiState. Dialog visibility lives in TermsAndContractViewModel,
 * which is scoped to the activity. Taps on back, tabs, contracts and dialog buttons, as well as
 * dismissal, are handed to the two listeners.
 */
package br.com.belsarel.terms_and_contract_ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.belsarel.R
import org.koin.androidx.compose.koinViewModel
import contactui.ContactListener
import contractlist.ContractListViewModel
import contractstatus.ContractStatus
import termslisteners.TermsAndContractListener
import termsviewmodel.TermsAndContractViewModel

/** The enrollment's contracts in two tabs, pending and signed, and the secretariat's contact dialog. */
@Composable
fun TermsAndContractContent(contractListener: TermsAndContractListener, contactListener: ContactListener) {
    // Scoped to the activity, so this requires LocalContext to be a ComponentActivity; the details
    // fragment takes this view model from the same activity store.
    val termsViewModel = koinViewModel<TermsAndContractViewModel>(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    // collectAsState recomposes the screen whenever uiState emits.
    val state by koinViewModel<ContractListViewModel>().uiState.collectAsState()
    // rememberSaveable keeps the chosen tab across configuration changes; 0 is pending and 1 is
    // signed.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.terms_title)) },
            navigationIcon = {
                IconButton(onClick = contractListener::onBackClick) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.terms_back)) }
            },
            actions = {
                IconButton(onClick = { termsViewModel.isDialogVisible = true }) {
                    Icon(Icons.Filled.Phone, stringResource(R.string.terms_contact))
                }
            },
        )
    }) { padding ->
        Column(Modifier.padding(padding)) {
            TabRow(selectedTabIndex = tab) {
                // The tab index is the position in this list, so reordering these strings changes
                // which status each tab shows.
                listOf(R.string.terms_tab_pending, R.string.terms_tab_signed).forEachIndexed { index, title ->
                    Tab(selected = tab == index, onClick = {
                        tab = index
                        contractListener.onTabSelected(index)
                    }, text = { Text(stringResource(title)) })
                }
            }
            // Tab 0 shows PENDING; any other index shows SIGNED.
            val status = if (tab == 0) ContractStatus.PENDING else ContractStatus.SIGNED
            LazyColumn {
                // Loading and error rows are added above the contracts rather than replacing them,
                // so contracts that have already loaded stay visible.
                if (state.isLoading) item { CircularProgressIndicator(Modifier.padding(16.dp)) }
                if (state.hasError) item { Text(stringResource(R.string.terms_error), Modifier.padding(16.dp), color = MaterialTheme.colors.error) }
                // Filtered again on each recomposition from the single contracts list.
                items(state.contracts.filter { it.status == status }) { contract ->
                    Column(Modifier.fillMaxWidth().clickable { contractListener.onContractClick(contract) }.padding(16.dp)) {
                        Text(contract.title, style = MaterialTheme.typography.subtitle1)
                        // A contract without a date shows no date line.
                        contract.date?.let { Text(it, style = MaterialTheme.typography.body2) }
                    }
                    Divider()
                }
            }
        }
    }
    // The phone button sets this to true, and nothing in this composable sets it back; closing is
    // left to contractListener.onDismissDialog.
    if (termsViewModel.isDialogVisible) {
        AlertDialog(
            onDismissRequest = contractListener::onDismissDialog,
            title = { Text(stringResource(R.string.terms_contact)) },
            text = {
                Column {
                    // The copy text line is left out when contactInfo or its copyText is null.
                    state.contactInfo?.copyText?.let { Text(it) }
                    TextButton(onClick = contactListener::onWhatsAppClick) { Text(stringResource(R.string.terms_whatsapp)) }
                    TextButton(onClick = contactListener::onCopyClick) { Text(stringResource(R.string.terms_copy)) }
                    TextButton(onClick = contactListener::onCallClick) { Text(stringResource(R.string.terms_call)) }
                }
            },
            confirmButton = { TextButton(onClick = contractListener::onDismissDialog) { Text(stringResource(R.string.terms_close)) } },
        )
    }
}
