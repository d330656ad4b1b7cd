/*
 * Holds the state behind the request flow. LoadState is a wrapper, and a helper turns a suspend
 * call into loading, data or error. One view model is shared by the reason, document and protocol
 * steps, and a separate one fetches a protocol by request id. The shared view model is resolved
 * from the request nav graph's back-stack entry, so all steps see one instance and its selections.
 * sendRequest needs programmaticContent and selectedReason set beforehand, and it reads the
 * documents already loaded.
 */
@file:OptIn(KoinInternalApi::class)

package br.com.belsarel.programmatic_content.ui_programmatic_content.request.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import br.com.belsarel.R
import br.com.belsarel.programmatic_content.ui_programmatic_content.CreatedRequest
import br.com.belsarel.programmatic_content.ui_programmatic_content.NewProgrammaticContentRequest
import br.com.belsarel.programmatic_content.ui_programmatic_content.ProgrammaticContentParcel
import br.com.belsarel.programmatic_content.ui_programmatic_content.ProgrammaticContentRepository
import br.com.belsarel.programmatic_content.ui_programmatic_content.Protocol
import br.com.belsarel.programmatic_content.ui_programmatic_content.RequestDocument
import br.com.belsarel.programmatic_content.ui_programmatic_content.RequestReason
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import kotlinx.coroutines.launch

interface ProtocolActions {
    fun onContactClick()
    fun onCopyClick()
    fun onCallClick()
}

/** A backend answer: loading, its [data], or a failure. */
data class LoadState<T>(val isLoading: Boolean = false, val data: T? = null, val hasError: Boolean = false)

/**
 * Each load first replaces the whole state with a loading one, dropping earlier data, then with
 * either the result or an error. Any Exception from the block ends as hasError, and that includes
 * the checkNotNull failures in sendRequest.
 */
private suspend fun <T> androidx.compose.runtime.MutableState<LoadState<T>>.load(block: suspend () -> T) {
    value = LoadState(isLoading = true)
    value = try {
        LoadState(data = block())
    } catch (e: Exception) {
        LoadState(hasError = true)
    }
}

/** Shared by the request steps (reasons, documents, protocol): the content, the chosen reason and the sent request. */
class ProgrammaticContentRequestViewModel(private val repository: ProgrammaticContentRepository) : ViewModel() {
    var programmaticContent: ProgrammaticContentParcel? = null
    val reasonsState = mutableStateOf(LoadState<List<RequestReason>>())
    var selectedReason by mutableStateOf<RequestReason?>(null)
    val documentState = mutableStateOf(LoadState<List<RequestDocument>>())
    val requestState = mutableStateOf(LoadState<CreatedRequest>())

    suspend fun getReasonList() = reasonsState.load { repository.api.getReasons() }

    suspend fun loadDocuments(content: ProgrammaticContentParcel) = documentState.load { repository.api.getDocuments(content.contentId) }

    /** Sends the request of the content for the chosen reason with its documents; the content then holds its id. */
    suspend fun sendRequest() = requestState.load {
        val content = checkNotNull(programmaticContent)
        // The request carries the ids of the documents that finished loading; if none loaded, the
        // list is empty.
        val documents = documentState.value.data.orEmpty().map { it.id }
        repository.api.sendRequest(NewProgrammaticContentRequest(content.contentId, checkNotNull(selectedReason).id, documents)).also {
            // The created request's id is copied into the parcel through copy, so later readers of
            // programmaticContent can reach it.
            programmaticContent = content.copy(requestId = it.id)
        }
    }
}

/** The protocol (null until asked for) the backend made for a request. */
data class ProtocolUiState(val isLoading: Boolean = false, val protocol: Protocol? = null, val hasError: Boolean = false)

class ProtocolViewModel(private val repository: ProgrammaticContentRepository) : ViewModel() {
    /**
     * The id is empty until setRequestId is called; loadProtocol uses whatever id is current at
     * call time.
     */
    private var requestId = ""
    val uiState = mutableStateOf<ProtocolUiState?>(null)

    fun setRequestId(id: String) {
        requestId = id
    }

    fun loadProtocol() {
        // The id is captured before launching so the result can be compared with the id that is
        // current when it arrives.
        val id = requestId
        uiState.value = ProtocolUiState(isLoading = true)
        viewModelScope.launch {
            val state = try {
                ProtocolUiState(protocol = repository.api.getProtocol(id))
            } catch (e: Exception) {
                ProtocolUiState(hasError = true)
            }
            // A response for an id that was replaced meanwhile is dropped, so a slow older call
            // cannot overwrite a newer request's protocol.
            if (id == requestId) uiState.value = state
        }
    }
}

/** The request steps' shared view model, held by the request graph. */
internal fun Fragment.requestViewModel(): ProgrammaticContentRequestViewModel = resolveViewModel(
    ProgrammaticContentRequestViewModel::class,
    findNavController().getBackStackEntry(R.id.programmatic_content_request_nav_graph).viewModelStore,
    extras = defaultViewModelCreationExtras,
    scope = getKoinScope(),
)
