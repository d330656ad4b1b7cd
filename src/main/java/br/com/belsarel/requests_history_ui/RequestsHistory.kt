package br.com.belsarel.requests_history_ui

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import java.io.File

/** The support channel whose contact info the list offers (e.g. "secretaria"). */
data class ContactData(val channel: String)

/** RequestsHistoryActivity's extra "RequestsHistoryActivityNavigationArgs": whose requests, and the support channel. */
class RequestsHistoryNavigationArgs(val identifier: String, val contactData: ContactData) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        dest.writeString(contactData.channel)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestsHistoryNavigationArgs> {
            override fun createFromParcel(source: Parcel) =
                RequestsHistoryNavigationArgs(source.readString().orEmpty(), ContactData(source.readString().orEmpty()))

            override fun newArray(size: Int) = arrayOfNulls<RequestsHistoryNavigationArgs>(size)
        }
    }
}

/** The support contact: [identifier] is what the student pastes in the chat; the channel picks the WhatsApp number. */
data class ContactInfo(val identifier: String?, val usesSecondaryChannel: Boolean)

enum class RequestStatus(val label: String) {
    OPEN("Aberta"),
    IN_PROGRESS("Em andamento"),
    /** The secretariat waits for the student ([RequestOrder.pendingMessage]). */
    PENDING("Pendente"),
    /** Solved; the student agrees (confirm) or disagrees (reopen) with [RequestOrder.resolution]. */
    RESOLVED("Resolvida"),
    FINISHED("Finalizada"),
    CANCELLED("Cancelada");

    val isActive get() = this == OPEN || this == IN_PROGRESS || this == PENDING
}

/** A request of the student; dates are ISO (yyyy-MM-dd). */
data class RequestOrder(
    val id: Long,
    val protocol: String,
    val title: String,
    val status: RequestStatus,
    val openedAt: String,
    val expectedAt: String? = null,
    val description: String? = null,
    val pendingMessage: String? = null,
    val resolution: String? = null,
    val surveyUrl: String? = null,
    val isLocked: Boolean = false,
    val isProvisional: Boolean = false,
)

/** One event of a request's timeline. */
data class TimelineEvent(val date: String, val title: String, val description: String? = null)

/** A file of a request; [url] is relative to the backend's base URL. */
data class DownloadableFile(val id: Long, val name: String, val url: String)

enum class DownloadState { NOT_DOWNLOADED, DOWNLOADING, DOWNLOADED, FAILED }

/** What the student does on the action screen; the ordinal picks the analytics key on sending. */
enum class RequestAction(val title: String) {
    ORDER_PENDING("Responder pendência"),
    ATTACHMENT("Adicionar anexo"),
    REOPEN("Reabrir solicitação"),
}

enum class UploadOption(val mimeType: String) { CAMERA("image/*"), FILE("*/*") }

enum class FilterType { SEARCH_FILTER, DATE_AND_STATUS_FILTER }

enum class DateFieldType { INITIAL_DATE, FINAL_DATE }

/** An end date was chosen without a start date. */
class DateRangeError(val message: String = "Informe a data inicial para filtrar por período.")

/** What the student sends on the action screen: a text and a file (the file and its shown name). */
class AttachmentState {
    val text = mutableStateOf("")
    val file = mutableStateOf<Pair<File?, String>>(Pair(null, ""))
}

/** The action sent to the backend: [fileContent] is the file in Base64. */
data class OrderActionRequest(val action: RequestAction, val text: String, val fileName: String?, val fileContent: String?)

data class CancelRequest(val reason: String)

interface RequestsHistoryListActions {
    fun onBackClick()
    fun onClearSearch()
    fun onResetFilters()
    fun onSearchValueChange(newValue: String)
    fun onDateSelected(fieldType: DateFieldType, requestDate: String, formattedDate: String)
    fun onItemClick(index: Int)
    fun onLoadMore()
    fun onApplyFilters(searchValue: String?)
    fun onFilterTypeChange(activeFilterType: FilterType, isFilterActive: Boolean)
    fun onFilterRemoved(index: Int)
    fun onRetry()
    fun onOrderSelected(selectedOrder: RequestOrder)
    fun onStatusSelected(status: RequestStatus?)
}

interface SupportActions {
    fun onWhatsAppClick()
    fun onCopyClick()
    fun onPhoneClick()
}

interface RequestsHistoryDetailsListener {
    fun onOpenSurvey()
    fun onAddAttachment()
    fun onClose()
    fun onPendingAction()
    fun onDownloadFile(file: DownloadableFile, notificationSubTitle: String)
    fun onOpenTimeline()
    fun onCancelRequest(cancellationString: String)
    fun onRetry()
    fun onRefresh()
    fun onResolutionAnswer(correctOrder: Boolean)
}

interface TimelineCallbacks {
    fun onBack()
    fun onRefresh()
    fun onRetry()
    fun onCancelRequest(cancellationString: String)
    fun onAddAttachment()
    fun onResolvePending()
}

interface OrderActionCallbacks {
    fun onBack()
    fun onUploadOptionSelected(uploadOption: UploadOption)
    fun onTextChanged(newValue: String)
    fun onRemoveFile()
    fun onRetry()
    fun onSend()
    fun onClearAttachment()
}
