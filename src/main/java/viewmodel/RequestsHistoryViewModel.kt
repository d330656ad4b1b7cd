package viewmodel

import action.RequestAction
import android.app.Application
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.util.Base64
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.belsarel.download.enqueueDownload
import br.com.belsarel.network.backendMessage
import br.com.belsarel.network.signedInUser
import br.com.belsarel.requests_history_ui.CancelRequest
import br.com.belsarel.requests_history_ui.OrderActionRequest
import br.com.belsarel.requests_history_ui.RequestsHistoryApi
import br.com.belsarel.requests_history_ui.TimelineEvent
import io.objectbox.BoxStore
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import model.DownloadableFile
import model.RequestOrder
import model.RequestsFilters
import upload.UploadOption
import state.AttachmentState
import downloadstate.DownloadState

/** What RequestsHistoryActivity's screens show: the list, the request chosen and the action on it. */
class RequestsHistoryState {
    val filtersState = mutableStateOf(RequestsFilters())
    val filters get() = filtersState.value
    val requests = mutableStateListOf<RequestOrder>()
    /** The next page to load. */
    val pageState = mutableStateOf(0)
    val endReached = mutableStateOf(false)
    val expandedIndexState = mutableStateOf(-1)
    val listLoading = mutableStateOf(false)
    val listError = mutableStateOf<String?>(null)
    val showSupportAction = mutableStateOf(false)

    val details = mutableStateOf<RequestOrder?>(null)
    val currentDetails get() = details.value
    val timeline = mutableStateListOf<TimelineEvent>()
    val files = mutableStateListOf<DownloadableFile>()
    val selectedAction = mutableStateOf<RequestAction?>(null)
    val currentAction get() = selectedAction.value
    val attachment = mutableStateOf(AttachmentState())
    val currentAttachment get() = attachment.value
    /** Successful loads of the action screen. */
    val loadedCount = mutableStateOf(0)
    /** Request loads shown running; the last failure; a result to tell once. */
    val loading = mutableStateOf(0)
    val error = mutableStateOf<String?>(null)
    val message = mutableStateOf<String?>(null)

    fun setEndReached(value: Boolean) {
        endReached.value = value
    }
}

/** The upload: the option chosen, the last file taken or picked, the camera's photo until it is attached. */
class UploadState {
    val selectedOption = mutableStateOf<UploadOption?>(null)
    val selectedFile = mutableStateOf<File?>(null)
    var tempPhotoPath: String? = null
    var photoUri by mutableStateOf<Uri?>(null)
}

/** A file downloaded by the system download manager, and how far it got. */
class FileDownloader {
    val state = MutableStateFlow(DownloadState.NOT_DOWNLOADED)

    fun updateState(value: DownloadState) {
        state.value = value
    }

    /** Enqueues a download through [enqueue] (which gives its id) and waits for the manager's completion broadcast. */
    suspend fun download(context: Context, enqueue: (DownloadManager) -> Long) {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val app = context.applicationContext
        updateState(DownloadState.DOWNLOADING)
        val id = enqueue(manager)
        val done = suspendCancellableCoroutine { continuation ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(receiverContext: Context, intent: Intent) {
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return
                    app.unregisterReceiver(this)
                    continuation.resumeWith(Result.success(manager.query(DownloadManager.Query().setFilterById(id)).use {
                        it.moveToFirst() && it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                    }))
                }
            }
            ContextCompat.registerReceiver(
                app, receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED
            )
            continuation.invokeOnCancellation { runCatching { app.unregisterReceiver(receiver) } }
        }
        updateState(if (done) DownloadState.DOWNLOADED else DownloadState.FAILED)
    }
}

/** Shared by RequestsHistoryActivity's fragments: the student's requests, one request's details, timeline and actions. */
class RequestsHistoryViewModel(
    private val api: RequestsHistoryApi,
    private val store: BoxStore,
    private val app: Application,
) : ViewModel() {
    var identifier: String? = null
    val state = RequestsHistoryState()
    val uploadState = UploadState()
    val fileDownloader = FileDownloader()
    private var listJob: Job? = null

    /**
     * Loads page pageState of the requests matching the search text ([searchValue] if given) and, with [hasFilters],
     * the applied dates and status; a new query restarts at page 0 and replaces the list, else the page is added.
     */
    fun loadRequests(
        fromRetry: Boolean = false,
        hasFilters: Boolean = state.filters.hasAppliedFilters,
        isNewQuery: Boolean = true,
        searchValue: String? = null,
        isFilterApply: Boolean = false,
    ) {
        val filters = state.filters
        filters.lastFromRetryState.value = fromRetry
        filters.lastHasFiltersState.value = hasFilters
        if (isFilterApply) filters.appliedStatusState.value = filters.selectedStatusState.value
        if (isNewQuery) {
            state.pageState.value = 0
            state.setEndReached(false)
        }
        val page = state.pageState.value
        val text = (searchValue ?: filters.searchTextState.value).trim().ifEmpty { null }
        state.listError.value = null
        state.listLoading.value = true
        listJob?.cancel()
        listJob = viewModelScope.launch {
            try {
                val found = api.getRequests(
                    identifier, text,
                    filters.appliedStartDate.first.takeIf { hasFilters && it.isNotEmpty() },
                    filters.appliedEndDateState.value.first.takeIf { hasFilters && it.isNotEmpty() },
                    filters.appliedStatus.takeIf { hasFilters }, page, PAGE_SIZE,
                )
                if (isNewQuery) state.requests.clear()
                state.requests += found
                state.pageState.value = page + 1
                state.setEndReached(found.size < PAGE_SIZE)
            } catch (e: CancellationException) {
                throw e // a newer load replaced this one: it reports its own outcome
            } catch (e: Exception) {
                state.listError.value = errorText(e)
            }
            state.listLoading.value = false
        }
    }

    /** Runs [block] on the request shown (if any), counted in loading when [showLoading]; tells [message] or the error. */
    private suspend fun onRequest(showLoading: Boolean = true, message: String? = null, block: suspend (Long) -> Unit): Boolean {
        val id = state.currentDetails?.id ?: return false
        if (showLoading) state.loading.value++
        state.error.value = null
        return try {
            block(id)
            message?.let { state.message.value = it }
            true
        } catch (e: Exception) {
            state.error.value = errorText(e)
            false
        } finally {
            if (showLoading) state.loading.value--
        }
    }

    private fun launchOnRequest(showLoading: Boolean = true, message: String? = null, block: suspend (Long) -> Unit) =
        viewModelScope.launch { onRequest(showLoading, message, block) }

    fun loadRequestDetails(showLoading: Boolean = true) = launchOnRequest(showLoading) { state.details.value = api.getRequest(it) }

    /** Brings the request's current status into the list's entry, which the list shows on return. */
    fun loadRequestStatus(showLoading: Boolean = true) = launchOnRequest(showLoading) { id ->
        val status = api.getRequest(id).status
        state.requests.replaceAll { if (it.id == id) it.copy(status = status) else it }
    }

    /** Loads the request's events; [message] is told once they are loaded. */
    fun loadTimeline(message: String? = null) = launchOnRequest(message = message) { id ->
        val events = api.getTimeline(id)
        state.timeline.clear()
        state.timeline += events
    }

    /** Loads the files of [requestId] (null: the request shown). */
    fun loadRequestAttachments(requestId: Long?) = launchOnRequest { id ->
        val files = api.getFiles(requestId ?: id)
        state.files.clear()
        state.files += files
    }

    suspend fun cancelRequest(reason: String) {
        if (onRequest { state.details.value = api.cancel(it, CancelRequest(reason)) }) loadTimeline("Solicitação cancelada.")
    }

    /** The student agrees with the resolution: the request is finished. */
    suspend fun confirmResolution() {
        if (onRequest { state.details.value = api.confirm(it) }) loadTimeline("Resolução confirmada.")
    }

    /** The action screen's load of the request (its pending item or resolution), counted in loadedCount. */
    suspend fun initialLoad(message: String? = null) {
        if (onRequest(message = message) { state.details.value = api.getRequest(it) }) state.loadedCount.value++
    }

    fun loadOrderAction(message: String?) = viewModelScope.launch { initialLoad(message) }

    /** A taken or picked file becomes the attachment and the camera's photo is used up; null (none) keeps the attachment. */
    fun setAttachmentFile(file: File?) {
        uploadState.selectedFile.value = file
        uploadState.photoUri = Uri.EMPTY
        if (file != null) state.currentAttachment.file.value = Pair(file, file.name)
    }

    /** Sends the chosen action with the text and file written; on success they are cleared and the timeline reloads. */
    fun sendOrderAction() = launchOnRequest(message = "Enviado para a secretaria.") { id ->
        val attachment = state.currentAttachment
        val file = attachment.file.value.first
        val content = file?.let { withContext(Dispatchers.IO) { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) } }
        val action = state.currentAction ?: RequestAction.ATTACHMENT
        state.details.value = api.sendAction(id, OrderActionRequest(action, attachment.text.value, file?.name, content))
        state.attachment.value = AttachmentState()
        loadTimeline()
    }

    /** Hands [file] to the system download manager, with the student's token, into Downloads. */
    suspend fun downloadFile(context: Context, notificationSubTitle: String, file: DownloadableFile) {
        val token = withContext(Dispatchers.IO) { store.signedInUser()?.authentication?.target?.accessToken }
        fileDownloader.download(context) { enqueueDownload(it, app, file.name, notificationSubTitle, file.url, file.name, token) }
    }

    /** The backend's own message when it gives one. */
    private fun errorText(e: Exception): String =
        backendMessage(e)
            ?: "Não foi possível carregar. Tente novamente."

    companion object {
        const val PAGE_SIZE = 10
    }
}
