/*
 * Hosts the Compose document-selection screen and routes its actions to the activity-scoped
 * DocumentsViewModel and the analytics view model. Taking a photo first checks camera and storage
 * permissions. If they are granted, the cropper opens at once; otherwise the permissions are
 * requested and the permission launcher's callback opens the cropper. Both launchers are
 * registered in onCreate, before the screen can trigger them. System back and the screen's back
 * action both go through onBack, which moves currentIndex over the captured documents list.
 */
package br.com.belsarel.documents.ui_documents

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.NavHostFragment
import analytics.AnalyticsViewModel
import analytics.trackEvent
import base.BaseFragment
import crop.CropImageResultCallback
import actions.DocumentSelectionActions
import model.DocumentType
import viewmodels.DocumentsViewModel
import state.MessageState
import permission.PermissionHelper
import theme.AppTheme
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DocumentSelectionFragment : BaseFragment() {

    /**
     * Registered in onCreate; crop results go to CropImageResultCallback, which is given this
     * fragment.
     */
    private lateinit var cropImage: ActivityResultLauncher<CropImageContractOptions>
    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>

    private val permissionHelper = PermissionHelper()
    /**
     * Activity-scoped, so state outlives this fragment; that is why leaving the screen resets it.
     */
    private val viewModel: DocumentsViewModel by activityViewModel()
    private val analyticsViewModel: AnalyticsViewModel by activityViewModel()

    /**
     * Requested together whenever a photo is taken without both granted.
     */
    private val permissions: List<String> = listOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private val actions: DocumentSelectionActions = object : DocumentSelectionActions {

        // Steps back through the captured documents before leaving the screen.
        override fun onBack() {
            // Example: with 2 documents and currentIndex 2, the slot is empty, so the index drops
            // to 1 without calling onBackStep. An empty list leaves the screen, and index 0 with
            // documents calls onBackStep.
            when {
                viewModelOf(this@DocumentSelectionFragment).documentsState.documents.isEmpty() -> {
                    analyticsViewModel.trackEvent("Sec_envio_documentos_enviar_dps")
                    viewModelOf(this@DocumentSelectionFragment).resetState()
                    NavHostFragment.findNavController(this@DocumentSelectionFragment).navigateUp()
                }
                viewModelOf(this@DocumentSelectionFragment).documentsState.currentIndex != 0 -> {
                    if (viewModelOf(this@DocumentSelectionFragment).documentsState.documents.getOrNull(
                            viewModelOf(this@DocumentSelectionFragment).documentsState.currentIndex
                        ) == null
                    ) {
                        // Same instance viewModelOf returns, so this edits the shared state
                        // directly.
                        viewModel.documentsState.currentIndex--
                    } else {
                        viewModelOf(this@DocumentSelectionFragment).onBackStep()
                    }
                }
                else -> {
                    viewModelOf(this@DocumentSelectionFragment).onBackStep()
                }
            }
        }

        override fun onNext() {
            viewModelOf(this@DocumentSelectionFragment).let {
                // Advances only past a filled slot: with one document and currentIndex 1,
                // getOrNull(1) is null and the index stays.
                if (it.documentsState.documents.getOrNull(it.documentsState.currentIndex) != null) {
                    it.documentsState.currentIndex++
                }
            }
        }

        // Clears both the reset state and the document list before navigating, so the next visit
        // starts empty.
        override fun onClose(): Unit = with(this@DocumentSelectionFragment) {
            viewModelOf(this).resetState()
            viewModel.documentsState.updateDocuments(mutableListOf())
            NavHostFragment.findNavController(this).navigateUp()
        }

        // The first lambda runs when the permissions are already held; the second asks for them.
        override fun onTakePhoto() = permissionHelper.checkPermissions(
            permissions,
            { launchCropImage(this@DocumentSelectionFragment) },
            { permissionsLauncher.launch(permissions.toTypedArray()) }
        )

        override fun onSave(): Unit = with(this@DocumentSelectionFragment) {
            analyticsViewModel.trackEvent("Sec_envio_documentos_salvar")
            viewModel.saveDocuments()
        }

        override fun onDismissDialog() {
            val viewModel = viewModelOf(this@DocumentSelectionFragment)
            // Clears only the error and the dialog message; the dialog's loading and success flags
            // are kept.
            viewModel.uiState.value = viewModel.uiState.value.copy(errorMessage = null)
            val dialog = viewModel.dialogState
            viewModel.dialogState = MessageState(null, dialog.isLoading, dialog.isSuccess)
        }

        override fun onOpenLink(url: String) {
            // An empty URL does nothing; any other URL is parsed and opened with ACTION_VIEW.
            if (url.isNotEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

        override fun onPrevious() {
            viewModelOf(this@DocumentSelectionFragment).onBackStep()
        }

        override fun onDocumentTypeSelected(item: DocumentType) {
            viewModelOf(this@DocumentSelectionFragment).let { vm ->
                vm.documentsState.selectedType = item
                vm.onDocumentTypeSelected(item)
            }
        }
    }

    /**
     * Nothing to observe here; the Compose screen reads the view model itself.
     */
    override fun setupObservers() = Unit

    override fun setupView(view: View) {
        // System back follows the same stepping rules as the screen's back button.
        handleOnBackPressed { actions.onBack() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The helper is attached before its launcher is registered with a callback that opens the
        // cropper.
        permissionHelper.attach(this)
        cropImage = registerForActivityResult(CropImageContract(), CropImageResultCallback(this))
        permissionsLauncher = permissionHelper.registerLauncher { launchCropImage(this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                DocumentSelectionScreen(viewModel, actions)
            }
        }
    }

    private companion object {

        fun viewModelOf(fragment: DocumentSelectionFragment) = fragment.viewModel

        fun launchCropImage(fragment: DocumentSelectionFragment) {
            // A null image URI gives the cropper no starting image; both boolean options are
            // passed positionally to CropImageOptions.
            fragment.cropImage.launch(
                CropImageContractOptions(
                    null, CropImageOptions(true, true)
                )
            )
        }
    }
}
