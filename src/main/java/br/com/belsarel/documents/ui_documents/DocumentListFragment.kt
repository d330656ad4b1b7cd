package br.com.belsarel.documents.ui_documents

import analytics.TrackerViewModel
import analytics.trackAmplitudeEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import base.BaseFragment
import br.com.belsarel.R
import callbacks.DocumentListListener
import listeners.fragmentResultListener
import navigation.navigateTo
import org.koin.androidx.viewmodel.ext.android.viewModel
import parcels.DocumentStatusParcel
import requests.SecretariatRequestedDocument
import results.ActivityResultHelper
import states.DocumentsUiState
import theme.AppTheme
import viewmodels.DocumentsViewModel

class DocumentListFragment : BaseFragment() {

    /**
     * Owned by the activity, so the form state set here outlives navigation to the selection
     * screen.
     */
    private val documentViewModel by viewModel<DocumentsViewModel>(ownerProducer = { requireActivity() })
    private val trackerViewModel by viewModel<TrackerViewModel>(ownerProducer = { requireActivity() })
    private val activityResultHelper = ActivityResultHelper(listener = fragmentResultListener(this))

    private val documentListener = object : DocumentListListener {
        override fun onFinish() {
            activity?.finish()
        }

        override fun onDocumentRequested(secretariatRequestedDocument: SecretariatRequestedDocument) {
            trackerViewModel.trackAmplitudeEvent("Sec_envio_documentos_documento")

            with(documentViewModel) {
                formState().selectedDocument.value = secretariatRequestedDocument
                // Only a document with exactly one product gets it preselected; single() throws
                // unless there is one element, and this size check guards it.
                if (formState().currentDocument()?.products?.size == 1) {
                    formState().selectedProduct.value = secretariatRequestedDocument.products.single()
                    val documentTypeProduct = formState().currentDocument()?.products?.single()
                    onProductSelected(documentTypeProduct = documentTypeProduct)
                }
            }

            navigateTo(
                this@DocumentListFragment,
                R.id.action_documentListFragment_to_documentSelectionFragment
            )
        }
    }

    override fun onViewCreated(view: View) {
        // Back finishes the whole activity instead of popping this fragment.
        setBackAction { documentListener.onFinish() }
    }

    override fun setupObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.intent?.getParcelableExtra<DocumentStatusParcel>("DOCUMENT_STATUS_PARCEL")?.let { document ->
            with(documentViewModel) {
                statusId = document.statusId
                statusType = document.statusType
                formState().statusName.value = document.statusName
            }
        }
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

    /**
     * Coming back to the list clears the selection, items, step and UI state before reloading, so
     * a previous selection does not carry over.
     */
    override fun onResume() {
        super.onResume()
        documentViewModel.apply {
            formState().selectedDocument.value = null
            formState().selectedProduct.value = null
            formState().updateItems(ArrayList())
            formState().currentStep.value = 0
            uiState.value = DocumentsUiState(0)
        }.getDocumentData()
    }

    companion object {
        const val NONE_CODE = 0
    }
}
