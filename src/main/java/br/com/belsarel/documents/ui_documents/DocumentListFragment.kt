/*
 * Shows the requested-documents list as Compose content and sends a chosen document to the
 * selection screen. Its documents and analytics view models are scoped to the host activity, so
 * state written here reaches other fragments in the same activity. onCreate copies status fields
 * from the launching intent and starts a load. onResume then clears any earlier selection and
 * loads again, so coming back to the list starts from an empty selection. The listener object
 * carries out the selection and finish actions.
 */
package br.com.belsarel.documents.ui_documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import br.com.belsarel.R
import analytics.AnalyticsViewModel
import analytics.trackEvent
import base.BaseFragment
import callbacks.DocumentListListener
import parcels.DocumentStatusParcel
import states.DocumentsUiState
import viewmodels.DocumentsViewModel
import requests.SecretariatRequestedDocument
import navigation.navigateTo
import theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocumentListFragment : BaseFragment() {

    /**
     * Activity scope means this is the same instance the host activity and the next fragment work
     * with.
     */
    private val documentViewModel by viewModel<DocumentsViewModel>(ownerProducer = { requireActivity() })
    private val trackerViewModel by viewModel<AnalyticsViewModel>(ownerProducer = { requireActivity() })

    val documentListener = object : DocumentListListener {
        override fun onFinish() {
            activity?.finish()
        }

        override fun onDocumentRequested(secretariatRequestedDocument: SecretariatRequestedDocument) {
            trackerViewModel.trackEvent("Sec_envio_documentos_documento")

            with(documentViewModel) {
                documentsState.selectedDocument.value = secretariatRequestedDocument
                // With exactly one product, that product becomes the selected type at once. With
                // none, several, or no current document, the type stays unset here.
                if (documentsState.currentDocument()?.products?.size == 1) {
                    documentsState.selectedType = secretariatRequestedDocument.products.single()
                    onDocumentTypeSelected(documentsState.currentDocument()?.products?.single())
                }
            }

            navigateTo(
                this@DocumentListFragment,
                R.id.action_documentListFragment_to_documentSelectionFragment
            )
        }
    }

    override fun setupView(view: View) {
        // Back press runs onFinish, which closes the host activity.
        handleOnBackPressed { documentListener.onFinish() }
    }

    override fun setupObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.intent?.getParcelableExtra<DocumentStatusParcel>("DOCUMENT_STATUS_PARCEL")?.let { status ->
            with(documentViewModel) {
                statusId = status.statusId
                statusType = status.statusType
                documentsState.statusName.value = status.statusName
            }
        }
        // This runs after the intent fields are copied in.
        documentViewModel.getDocumentData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                DocumentListContent(fragment = this@DocumentListFragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears selection, type, list and index, and resets the UI state before reloading.
        documentViewModel.apply {
            documentsState.selectedDocument.value = null
            documentsState.selectedType = null
            documentsState.updateDocuments(ArrayList())
            documentsState.currentIndex = 0
            uiState.value = DocumentsUiState(NONE_CODE)
        }.getDocumentData()
    }

    companion object {
        /**
         * Code passed to DocumentsUiState when onResume resets the screen.
         */
        const val NONE_CODE = 0
    }
}
