package br.com.belsarel.documents

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import model.DocumentType
import requests.SecretariatRequestedDocument

/** What the student chose and captured: the document, its type and the captured pages with the one shown. */
class DocumentsState {
    val statusName = mutableStateOf("")
    val selectedDocument = mutableStateOf<SecretariatRequestedDocument?>(null)
    var selectedType by mutableStateOf<DocumentType?>(null)
    var documents by mutableStateOf<List<Uri>>(emptyList())
        private set
    /** The page shown; documents.size is the empty slot for the next capture. */
    var currentIndex by mutableStateOf(0)

    fun currentDocument() = selectedDocument.value

    fun updateDocuments(documents: MutableList<Uri>) {
        this.documents = documents
    }
}

