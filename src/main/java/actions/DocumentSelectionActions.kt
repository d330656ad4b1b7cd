/*
 * Callbacks of a document selection screen: step navigation, photo, save, dialog dismissal, links
 * and type choice.
 */
package actions

import model.DocumentType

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
