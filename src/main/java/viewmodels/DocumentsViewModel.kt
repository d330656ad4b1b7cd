package viewmodels

import android.app.Application
import android.net.Uri
import android.util.Base64
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.belsarel.R
import br.com.belsarel.documents.DocumentPagesRequest
import br.com.belsarel.documents.DocumentsApi
import br.com.belsarel.documents.DocumentsState
import br.com.belsarel.network.backendMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.DocumentType
import requests.SecretariatRequestedDocument
import retrofit2.HttpException
import state.MessageState
import states.DocumentsUiState

/** Shared by DocumentActivity and its fragments: the asked documents of a status and the upload of one of them. */
class DocumentsViewModel(private val api: DocumentsApi, private val app: Application) : ViewModel() {
    var statusId = 0
    var statusType: String? = null
    val uiState = mutableStateOf(DocumentsUiState(0))
    val documentsState = DocumentsState()
    var dialogState by mutableStateOf(MessageState(null, false, false))

    fun getDocumentData() {
        uiState.value = uiState.value.copy(isLoading = true)
        viewModelScope.launch {
            uiState.value = try {
                DocumentsUiState(0, requestedDocuments = api.getRequestedDocuments(statusId, statusType))
            } catch (e: Exception) {
                DocumentsUiState((e as? HttpException)?.code() ?: -1, errorMessage = errorText(e))
            }
        }
    }

    fun onDocumentTypeSelected(type: DocumentType?) {
        documentsState.selectedType = type
    }

    /** A cropped capture becomes the last page and is shown. */
    fun addPage(page: Uri) = with(documentsState) {
        updateDocuments((documents + page).toMutableList())
        currentIndex = documents.lastIndex
    }

    /** Drops the page shown and steps back to the one before it. */
    fun onBackStep() = with(documentsState) {
        if (documents.isNotEmpty()) {
            updateDocuments(documents.toMutableList().apply { removeAt(currentIndex.coerceAtMost(lastIndex)) })
        }
        currentIndex = (currentIndex - 1).coerceAtLeast(0)
    }

    /** Clears the choice of type, the page shown and the dialog; the captured pages stay. */
    fun resetState() {
        documentsState.selectedType = null
        documentsState.currentIndex = 0
        dialogState = MessageState(null, false, false)
    }

    /** Sends the captured pages of the chosen document; on success the pages are cleared. */
    fun saveDocuments() {
        val document = documentsState.currentDocument() ?: return
        dialogState = MessageState(null, true, false)
        viewModelScope.launch {
            dialogState = try {
                val pages = withContext(Dispatchers.IO) { documentsState.documents.map { encode(it) } }
                api.sendPages(document.id, DocumentPagesRequest(documentsState.selectedType?.id, pages))
                documentsState.updateDocuments(mutableListOf())
                documentsState.currentIndex = 0
                MessageState(app.getString(R.string.documents_sent), false, true)
            } catch (e: Exception) {
                MessageState(errorText(e), false, false)
            }
        }
    }

    private fun encode(page: Uri): String =
        Base64.encodeToString(app.contentResolver.openInputStream(page)!!.use { it.readBytes() }, Base64.NO_WRAP)

    /** The backend's own message when it gives one. */
    private fun errorText(e: Exception): String =
        backendMessage(e)
            ?: app.getString(R.string.documents_error_generic)
}
