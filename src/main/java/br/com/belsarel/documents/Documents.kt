package br.com.belsarel.documents

import android.os.Parcel
import android.os.Parcelable

/** The status whose asked documents DocumentActivity shows (its extra "DOCUMENT_STATUS_PARCEL"). */
class DocumentStatusParcel(val statusId: Int, val statusType: String?, val statusName: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(statusId)
        dest.writeString(statusType)
        dest.writeString(statusName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentStatusParcel> {
            override fun createFromParcel(source: Parcel) =
                DocumentStatusParcel(source.readInt(), source.readString(), source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<DocumentStatusParcel>(size)
        }
    }
}

/** A kind of document that satisfies a request (e.g. identity card or driver's licence). */
data class DocumentType(val id: Long, val name: String)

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

/** The captured pages of a document (each a Base64 image) and the type they show. */
data class DocumentPagesRequest(val documentTypeId: Long?, val pages: List<String>)

interface DocumentListListener {
    fun onFinish()
    fun onDocumentRequested(secretariatRequestedDocument: SecretariatRequestedDocument)
}

interface DocumentSelectionActions {
    fun onBack()
    fun onNext()
    fun onClose()
    fun onTakePhoto()
    fun onSave()
    fun onDismissDialog()
    fun onOpenLink(url: String)
    fun onPrevious()
    fun onDocumentTypeSelected(item: DocumentType)
}
