package br.com.belsarel.programmatic_content.ui_programmatic_content.order_list.ui

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import downloadstate.DownloadState
import br.com.belsarel.download.enqueueDownload
import br.com.belsarel.programmatic_content.ui_programmatic_content.MicroSales
import br.com.belsarel.programmatic_content.ui_programmatic_content.ProgrammaticContent
import br.com.belsarel.programmatic_content.ui_programmatic_content.ProgrammaticContentOrder
import br.com.belsarel.programmatic_content.ui_programmatic_content.ProgrammaticContentParcel
import br.com.belsarel.programmatic_content.ui_programmatic_content.ProgrammaticContentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

interface OrderListActions {
    fun onBackClick()
    fun onDownloadClick(programmaticContentOrderUI: ProgrammaticContentOrderUI)
    fun onRequestReasonClick()
    fun onPermissionDenied()
    fun onGoToSettingsClick()
}

interface ContactActions {
    fun onPhoneClick()
    fun onCopyClick()
    fun onWhatsAppClick()
}

/** An order as the list shows it: its document can be downloaded when the backend gives one. */
data class ProgrammaticContentOrderUI(val id: String, val number: String, val status: String, val requestDate: String?, val documentUrl: String?) {
    constructor(order: ProgrammaticContentOrder) : this(order.id, order.number, order.status, order.requestDate, order.documentUrl)
}

/** The orders of the content (null while loading), the content's micro sales, and whether the load failed. */
data class OrderListState(
    val orders: List<ProgrammaticContentOrderUI>? = null,
    val microSales: MicroSales? = null,
    val hasError: Boolean = false,
)

/** The content's orders and micro sales; [state] is null until a content is set. */
class OrderListViewModel(private val repository: ProgrammaticContentRepository) : ViewModel() {
    private var contentId = ""
    private val mutableState = MutableStateFlow<OrderListState?>(null)
    val state: StateFlow<OrderListState?> = mutableState

    init {
        viewModelScope.launch {
            repository.microSales.collect { all -> update { it.copy(microSales = all[contentId]) } }
        }
    }

    fun setContentId(id: String) {
        contentId = id
        update { OrderListState(microSales = repository.microSales.value[id]) }
    }

    fun loadOrders() = viewModelScope.launch {
        update { it.copy(orders = null, hasError = false) }
        try {
            val orders = repository.api.getOrders(contentId).map(::ProgrammaticContentOrderUI)
            update { it.copy(orders = orders) }
        } catch (e: Exception) {
            update { it.copy(orders = emptyList(), hasError = true) }
        }
    }

    private fun update(change: (OrderListState) -> OrderListState) =
        mutableState.update { change(it ?: OrderListState()) }
}

/** The content (null while loading) and whether its load failed. */
data class ContentState(val content: ProgrammaticContent? = null, val hasError: Boolean = false)

/**
 * Scoped to the programmatic content graph: the content, its micro sales, and the download of an order's document
 * (the control follows the system download manager; a refused permission resets it and asks to go to settings).
 */
class ProgrammaticContentViewModel(private val repository: ProgrammaticContentRepository, private val app: Application) : ViewModel() {
    var programmaticContent: ProgrammaticContentParcel? = null
    var contentState by mutableStateOf(ContentState())
        private set
    var downloadOrder by mutableStateOf<ProgrammaticContentOrderUI?>(null)
        private set
    var downloadControl by mutableStateOf(DownloadState.NOT_DOWNLOADED)
        private set
    /** The system refused the storage permission: the screen offers the settings. */
    var isPermissionDenied by mutableStateOf(false)
        private set

    fun getContent(parcel: ProgrammaticContentParcel) = viewModelScope.launch {
        contentState = try {
            ContentState(repository.api.getContent(parcel.contentId))
        } catch (e: Exception) {
            ContentState(hasError = true)
        }
    }

    fun getMicroSales(parcel: ProgrammaticContentParcel) = viewModelScope.launch {
        runCatching { repository.refreshMicroSales(parcel.contentId) }
    }

    /** The order whose document is asked for; its control shows the download under way. */
    fun onDownloadOrder(order: ProgrammaticContentOrderUI) {
        downloadOrder = order
        downloadControl = DownloadState.DOWNLOADING
    }

    fun onOsPermissionDenied() {
        isPermissionDenied = true
    }

    fun dismissPermissionDenied() {
        isPermissionDenied = false
    }

    fun onDownloadControlChanged(state: DownloadState) {
        downloadControl = state
    }

    /** Enqueues the chosen order's document with the system download manager. */
    fun startDownload(context: Context, notificationTitle: String) {
        val order = downloadOrder ?: return
        val url = order.documentUrl ?: return
        downloadControl = DownloadState.DOWNLOADING
        enqueueDownload(
            app.getSystemService(DownloadManager::class.java)!!, context, notificationTitle,
            programmaticContent?.disciplineName, url, "/programmatic_content/${order.number}.pdf",
        )
    }
}
