package br.com.belsarel.financial_ui.tax_invoice.tax_invoice_protocol

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.belsarel.R
import org.koin.androidx.compose.koinViewModel

/** The invoice's protocol with copy, download and home; the error or downloading feedback at the bottom. */
@Composable
fun TaxInvoiceProtocolScreen(protocolListener: TaxInvoiceProtocolListener, clickListener: FeedbackListener) {
    val viewModel = koinViewModel<TaxInvoiceProtocolViewModel>(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    val state by viewModel.uiState.collectAsState()
    val feedback = viewModel.feedback.state
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.tax_invoice_protocol_title)) },
                navigationIcon = {
                    IconButton(onClick = protocolListener::onBackClick) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.financial_back)) }
                },
            )
        },
        snackbarHost = {
            when {
                feedback.error != null -> Snackbar(
                    Modifier.padding(8.dp),
                    action = { TextButton(onClick = clickListener::onActionClick) { Text(stringResource(R.string.financial_ok)) } },
                ) { Text(feedback.error) }
                feedback.isDownloading -> Snackbar(
                    Modifier.padding(8.dp),
                    action = { TextButton(onClick = clickListener::onDismiss) { Text(stringResource(R.string.tax_invoice_hide)) } },
                ) { Text(stringResource(R.string.tax_invoice_downloading)) }
            }
        },
    ) { padding ->
        Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val protocol = state.protocolResponse?.protocol
            when {
                state.isLoading -> CircularProgressIndicator()
                protocol != null -> {
                    Text(stringResource(R.string.tax_invoice_protocol_code, protocol.code.orEmpty()), style = MaterialTheme.typography.h6)
                    protocol.invoice?.let { invoice ->
                        Text(stringResource(R.string.tax_invoice_number, invoice.invoiceNumber.orEmpty(), invoice.year.orEmpty()))
                    }
                    OutlinedButton(onClick = { protocolListener.onCopyProtocolClick(protocol.code) }) { Text(stringResource(R.string.tax_invoice_copy)) }
                    OutlinedButton(onClick = protocolListener::onDownloadClick) { Text(stringResource(R.string.tax_invoice_download)) }
                    Button(onClick = protocolListener::onGoToHomeClick) { Text(stringResource(R.string.tax_invoice_go_home)) }
                }
                state.hasError -> Button(onClick = protocolListener::onRetryClick) { Text(stringResource(R.string.tax_invoice_retry)) }
                viewModel.args == null -> Text(stringResource(R.string.tax_invoice_missing), color = MaterialTheme.colors.error)
            }
        }
    }
}
