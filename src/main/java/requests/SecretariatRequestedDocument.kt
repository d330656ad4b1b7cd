package requests

import model.DocumentType

/** A document the secretariat asks of the student, with the types that may be sent for it. */
data class SecretariatRequestedDocument(
    val id: Long,
    val name: String,
    val status: String,
    val products: List<DocumentType> = emptyList(),
    val link: String? = null,
) {
    val isSent get() = status == STATUS_SENT

    companion object {
        const val STATUS_SENT = "SENT"
    }
}
