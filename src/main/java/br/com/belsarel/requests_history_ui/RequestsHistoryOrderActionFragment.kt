/*
 * Hosts the Compose screen where a user attaches a photo or file to a request and sends it. Every
 * screen event goes through one OrderActionCallbacks object into the activity-scoped
 * RequestsHistoryViewModel and DialogViewModel. Choosing an upload option stores it and checks
 * camera and storage permissions. It then either starts the camera with a new provider Uri or
 * opens file selection; when permissions are missing, the permission launcher's callback repeats
 * that choice from the stored option. Camera and picker results end in setAttachmentFile, and the
 * three lateinit launchers are assigned in onCreate, so no callback may fire before it.
 */
package br.com.belsarel.requests_history_ui

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import base.BaseFragment
import dialog.DialogViewModel
import dialog.handleNoNavAction
import files.FileUtils
import listeners.OrderActionCallbacks
import media.MediaHelper
import model.UploadOption
import permission.PermissionHelper
import state.AttachmentState
import theme.AppTheme
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import viewmodel.RequestsHistoryViewModel

internal class RequestsHistoryOrderActionFragment : BaseFragment() {

    private lateinit var takePictureResultContract: ActivityResultLauncher<Uri>
    private lateinit var selectFileResultContract: ActivityResultLauncher<String>
    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>

    private val permissionRequester = PermissionHelper()
    private val mediaHelper = MediaHelper()

    /**
     * Activity-scoped, so the timeline fragment and this one share the same state, including the
     * selected action set before navigating here.
     */
    private val orderViewModel by activityViewModel<RequestsHistoryViewModel>()
    private val dialogViewModel by activityViewModel<DialogViewModel>()
    /**
     * Both permissions are requested together for either upload path, not only for the camera.
     */
    private val requiredPermissions =
        listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

    private val callbacks =
        object : OrderActionCallbacks {
            override fun onBack() {
                // Back discards the draft attachment before leaving, so a later visit starts
                // empty.
                onClearAttachment()
                NavHostFragment.findNavController(this@RequestsHistoryOrderActionFragment).navigateUp()
            }

            override fun onUploadOptionSelected(uploadOption: UploadOption) {
                // Stored before the permission check because, when permissions are missing, the
                // launcher callback in onCreate reads this value after the dialog returns.
                orderViewModel.uploadState.selectedOption.value = uploadOption

                fun openUploadOptions() {
                    if (uploadOption == UploadOption.CAMERA) {
                        // The path and provider Uri are kept in uploadState so the capture result
                        // and onSend can find the photo later.
                        val photoFile = mediaHelper.createPhotoFile()
                        val providerUri = mediaHelper.getUriForFile(photoFile)
                        orderViewModel.uploadState.tempPhotoPath = photoFile.absolutePath
                        orderViewModel.uploadState.photoUri = providerUri
                        takePictureResultContract.launch(providerUri)
                    } else {
                        openFileSelection(uploadOption, imageType = null, launcher = selectFileResultContract)
                    }
                }

                fun askForPermissions() {
                    permissionsLauncher.launch(requiredPermissions.toTypedArray())
                }

                permissionRequester.checkPermissions(
                    permissions = requiredPermissions,
                    onGranted = ::openUploadOptions,
                    onMissing = ::askForPermissions
                )
            }

            override fun onTextChanged(newValue: String) {
                orderViewModel.state.currentAttachment.text.value = newValue
            }

            override fun onRemoveFile() {
                // Clears the chosen file while leaving the typed text in place.
                orderViewModel.state.currentAttachment.file.value = Pair(null, "")
            }

            override fun onRetry() {
                // A null argument reloads the order action.
                orderViewModel.loadOrderAction(null)
            }

            override fun onSend() {
                val uri = orderViewModel.uploadState.photoUri
                // A null photoUri becomes the string "null", not an empty string, so it takes the
                // else branch with a null file, which keeps the attachment chosen. If the context
                // is gone, no file is set, but the key below is still sent.
                if (uri.toString().isEmpty()) {
                    orderViewModel.setAttachmentFile(null)
                } else {
                    context?.let { context ->
                        val file = uri?.let { FileUtils.fromUri(context, it) }
                        orderViewModel.setAttachmentFile(file)
                    }
                }

                // Screen key chosen by the ordinal of the current request action
                val key =
                    when (orderViewModel.state.currentAction?.ordinal) {
                        0 -> "Sec_minhas_sol_aluno_pendente"
                        2 -> "Sec_minhas_sol_enviar_reabertura"
                        else -> "Sec_minhas_sol_aluno_pendente_enviar"
                    }
                // The key goes to the dialog view model; this method itself never navigates.
                dialogViewModel.handleNoNavAction(key)
            }

            override fun onClearAttachment() {
                // Replaces the whole attachment with a fresh AttachmentState rather than clearing
                // its fields one by one.
                orderViewModel.state.attachment.value = AttachmentState()
            }
        }

    override fun setupObservers() {
    }

    override fun setupView(view: View) {
        // The system back button takes the same path as the screen's back, so the attachment is
        // cleared either way.
        handleOnBackPressed {
            callbacks.onBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The helpers get the fragment before the register calls below, which go through them.
        permissionRequester.attach(this)
        mediaHelper.fragment = this

        orderViewModel.apply {
            // Loads only while loadedCount is 0, so coming back to this screen with the shared
            // view model does not reload.
            if (state.loadedCount.value == 0) {
                viewModelScope.launch { initialLoad() }
            }
            // Any file selected in an earlier visit is dropped each time the fragment is created.
            uploadState.selectedFile.value = null
        }

        // tempPhotoPath is read here, when the launcher is registered; errors are ignored, a
        // permission problem asks for permissions again, and a cancelled capture clears the
        // attachment file.
        takePictureResultContract =
            mediaHelper.registerTakePicture(
                tempPhotoPath = orderViewModel.uploadState.tempPhotoPath,
                error = { },
                permissionRequested = {
                    permissionsLauncher.launch(requiredPermissions.toTypedArray())
                },
                cancelUpload = {
                    orderViewModel.setAttachmentFile(null)
                }
            )

        selectFileResultContract =
            mediaHelper.registerSelectFile(
                selected = { selectedUri: Uri? ->
                    selectedUri?.let { uri ->
                        context?.let { context ->
                            val file = FileUtils.fromUri(context, uri)
                            orderViewModel.setAttachmentFile(file)
                        }
                    }
                },
                cancelUpload = {
                    orderViewModel.setAttachmentFile(null)
                }
            )

        permissionsLauncher =
            permissionRequester.registerLauncher {
                // Repeats openUploadOptions from onUploadOptionSelected, with the option read from
                // uploadState because that local function cannot be reached here.
                val selectedOption = orderViewModel.uploadState.selectedOption
                if (selectedOption.value == UploadOption.CAMERA) {
                    val photoFile = mediaHelper.createPhotoFile()
                    val providerUri = mediaHelper.getUriForFile(photoFile)
                    orderViewModel.uploadState.tempPhotoPath = photoFile.absolutePath
                    orderViewModel.uploadState.photoUri = providerUri
                    takePictureResultContract.launch(providerUri)
                } else
                    openFileSelection(
                        selectedOption.value as UploadOption,
                        imageType = null,
                        launcher = selectFileResultContract
                    )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    RequestsHistoryOrderActionScreen(callbacks = callbacks)
                }
            }
        }

    /**
     * Both callers pass a null imageType; the choice of picker is left to MediaHelper.
     */
    fun openFileSelection(
        uploadOption: UploadOption,
        imageType: String?,
        launcher: ActivityResultLauncher<String>
    ) {
        mediaHelper.launchFileSelection(uploadOption, imageType, launcher)
    }
}
