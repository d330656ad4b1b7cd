package br.com.belsarel.financial_ui.tax_invoice.tax_invoice_protocol

import android.app.Application
import android.app.DownloadManager
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.belsarel.R
import br.com.belsarel.network.backendMessage
import downloadstate.DownloadState
import br.com.belsarel.financial_ui.FinancialApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import parcels.JsonParcel
import parcels.jsonCreator

/** The invoice whose protocol is shown (the extra and argument "TaxInvoiceProtocolActivityArgs"). */
data class TaxInvoiceProtocolArgs(val invoiceId: String) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<TaxInvoiceProtocolArgs>() }
}

/** An invoice: its number, year, amount and where its PDF is (absolute, or relative to the backend). */
data class TaxInvoice(val invoiceNumber: String?, val year: String?, val amount: Double?, val documentUrl: String?)

/** The protocol under which an invoice was issued. */
data class TaxInvoiceProtocol(val code: String?, val requestDate: String?, val invoice: TaxInvoice?)

data class TaxInvoiceProtocolResponse(val protocol: TaxInvoiceProtocol?)

interface TaxInvoiceProtocolListener {
    fun onGoToHomeClick()
    fun onRetryClick()
    fun onYearSelected(selectedYear: String)
    fun onBackClick()
    fun onCopyProtocolClick(text: String?)
    fun onDownloadClick()
}

interface FeedbackListener {
    fun onDismiss()
    fun onActionClick()
}

/** What the feedback shows: an error to dismiss, and whether an invoice is downloading. */
data class FeedbackState(val error: String? = null, val isDownloading: Boolean = false)

/**
 * The screen's feedback. Errors are queued on [errorFlow] until the screen collects them (only while it is started)
 * and [show]s them.
 */
class Feedback {
    private val errors = Channel<String>(Channel.UNLIMITED)
    val errorFlow: Flow<String> = errors.receiveAsFlow()
    var state by mutableStateOf(FeedbackState())
        private set

    fun setup() {
        state = FeedbackState()
    }

    fun error(message: String) {
        errors.trySend(message)
    }

    fun show(message: String) {
        state = state.copy(error = message)
    }

    fun setDownloading(isDownloading: Boolean) {
        state = state.copy(isDownloading = isDownloading)
    }

    fun dismiss() {
        state = FeedbackState()
    }
}

/** Shows each error collected from the feedback's flow on the fragment's screen. */
class FeedbackStateCollector(private val fragment: Fragment) : FlowCollector<String> {
    override suspend fun emit(value: String) = fragment.activityViewModel<TaxInvoiceProtocolViewModel>().value.feedback.show(value)
}

/** Builds a download's path: the folder, the URL's file name and [extension]. */
class FileNameBuilder {
    var extension = ""

    fun build(folder: String, url: String) = folder + Uri.parse(url).lastPathSegment.orEmpty().substringBeforeLast('.') + extension
}

class Downloader(val downloadManager: DownloadManager) {
    val fileNameBuilder = FileNameBuilder()
}

data class TaxInvoiceProtocolState(
    val isLoading: Boolean = false,
    val protocolResponse: TaxInvoiceProtocolResponse? = null,
    val hasError: Boolean = false,
    val downloadState: DownloadState = DownloadState.NOT_DOWNLOADED,
)

/** Shared by TaxInvoiceProtocolActivity and its fragment: the invoice's protocol, its download and the feedback. */
class TaxInvoiceProtocolViewModel(private val api: FinancialApi, private val app: Application) : ViewModel() {
    var args: TaxInvoiceProtocolArgs? = null
        private set
    private val state = MutableStateFlow(TaxInvoiceProtocolState())
    val uiState: StateFlow<TaxInvoiceProtocolState> = state.asStateFlow()
    val feedback = Feedback()
    val downloader = Downloader(app.getSystemService(DownloadManager::class.java)!!)

    fun currentState() = state.value

    /** Takes the invoice to show and loads its protocol (once: the activity and its fragment both hand the same one on). */
    fun setArgs(args: TaxInvoiceProtocolArgs) {
        if (args == this.args) return
        this.args = args
        loadProtocol()
    }

    fun loadProtocol() {
        val invoiceId = args?.invoiceId ?: return
        state.update { it.copy(isLoading = true, hasError = false) }
        viewModelScope.launch {
            try {
                val response = api.getTaxInvoiceProtocol(invoiceId)
                state.update { it.copy(isLoading = false, protocolResponse = response) }
            } catch (e: Exception) {
                state.update { it.copy(isLoading = false, hasError = true) }
                feedback.error(errorText(e) ?: app.getString(R.string.tax_invoice_error))
            }
        }
    }

    fun setDownloadState(downloadState: DownloadState) = state.update { it.copy(downloadState = downloadState) }

    /** Clears what the screen shows (protocol, download, feedback); the invoice asked for stays. */
    fun resetState() {
        state.value = TaxInvoiceProtocolState()
        feedback.setup()
    }

    private fun errorText(e: Exception): String? =
        backendMessage(e)
}

/** The end of an invoice's download: the screen's download state follows it, the downloading feedback ends, a failure is told. */
fun handleDownloadEnd(uri: Uri?, fragment: Fragment, downloadState: DownloadState) {
    val viewModel = fragment.activityViewModel<TaxInvoiceProtocolViewModel>().value
    viewModel.setDownloadState(downloadState)
    viewModel.feedback.setDownloading(isDownloading = false)
    if (downloadState == DownloadState.FAILED) viewModel.feedback.error(fragment.getString(R.string.tax_invoice_download_failed))
}
