/*
 * Callbacks of three request screens: a request's details, its timeline, and the screen that sends
 * an action with text and an attachment.
 */
package listeners

import model.DownloadableFile
import upload.UploadOption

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
    /**
     * The option decides the source, per UploadOption: the camera, or a picker for its mimeType.
     */
    fun onUploadOptionSelected(uploadOption: UploadOption)
    fun onTextChanged(newValue: String)
    fun onRemoveFile()
    fun onRetry()
    fun onSend()
    fun onClearAttachment()
}
