/*
 * Receives a document list's finish and a request for one document.
 */
package callbacks

import requests.SecretariatRequestedDocument

interface DocumentListListener {
    fun onFinish()
    fun onDocumentRequested(secretariatRequestedDocument: SecretariatRequestedDocument)
}
