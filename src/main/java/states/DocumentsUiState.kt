package states

import requests.SecretariatRequestedDocument

/** The list's state: [errorCode] is the failed load's HTTP code (0 when none, -1 without an answer). */
data class DocumentsUiState(
    val errorCode: Int,
    val isLoading: Boolean = false,
    val requestedDocuments: List<SecretariatRequestedDocument> = emptyList(),
    val errorMessage: String? = null,
)
