/*
 * Runs the upload step of the dispatch flow: each UploadOption emitted by the shared view model's
 * imageState is collected here and either opens the camera or starts the file picker through
 * UploadHelper. Both launchers are registered in onViewCreated. The camera file path and URI are
 * kept in imageState so that a camera result can still find its file after the view is recreated.
 * Callback objects built with this fragment receive the camera and file results.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_upload.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.ComplementaryActivityDispatchViewModel
import callback.CameraCancelCallback
import callback.CameraErrorCallback
import callback.CameraResultCallback
import callback.FileErrorCallback
import callback.FileResultCallback
import helper.UploadHelper
import kotlinx.coroutines.flow.collectLatest
import theme.AppTheme
import upload.UploadOption

class ComplementaryActivityUploadFragment : BaseFragment() {
    /**
     * Scoped to the activity, so imageState outlives this fragment's view and is shared with the
     * other dispatch steps.
     */
    val viewModel: ComplementaryActivityDispatchViewModel by activityViewModel()

    private val uploadHelper = UploadHelper()

    /**
     * Both are assigned in onViewCreated; reading either one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var takePictureResultContract: ActivityResultLauncher<Uri>
    lateinit var selectFileResultContract: ActivityResultLauncher<String>

    override fun setupView(view: View) {
    }

    override fun setupObservers() {
        // Collection runs only while the view is at least STARTED, and ends with the view. That is
        // after onViewCreated, so both lateinit launchers are already set.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each emitted option triggers a new camera or picker launch.
            viewModel.imageState.uploadOptions.collectLatest { uploadOption ->
                onUploadOptionSelected(uploadOption)
            }
        }
    }

    private fun onUploadOptionSelected(uploadOption: UploadOption) {
        // The camera branch creates the photo file and its URI and stores both in imageState
        // before launching, so the result can be matched to that file. Any other option goes to
        // the file picker with no image path.
        if (uploadOption == UploadOption.CAMERA) {
            val photoFile = uploadHelper.createPhotoFile()
            val imageUri = uploadHelper.getPhotoUri(photoFile)

            viewModel.imageState.apply {
                this.imagePath = photoFile.absolutePath
                this.imageUri = imageUri
            }

            takePictureResultContract.launch(imageUri)
        } else launchUpload(uploadOption = uploadOption, launcher = selectFileResultContract)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    UploadContent(this@ComplementaryActivityUploadFragment)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uploadHelper.apply {
            host = this@ComplementaryActivityUploadFragment

            // Cleared on every view creation, before the launchers are registered.
            viewModel.imageState.pendingOption.value = null

            // This is read once, at registration. After the view is recreated, the camera result
            // uses the path stored before the camera opened.
            val imagePath = viewModel.imageState.imagePath

            // The camera launcher gets the path captured above plus success, error and cancel
            // callbacks; the file picker gets only success and error callbacks.
            takePictureResultContract = registerTakePicture(
                tempPhotoPath = imagePath,
                cameraSuccess = CameraResultCallback(this@ComplementaryActivityUploadFragment),
                cameraError = CameraErrorCallback(this@ComplementaryActivityUploadFragment),
                cameraCancel = CameraCancelCallback(this@ComplementaryActivityUploadFragment)
            )

            selectFileResultContract = registerFilePicker(
                fileSuccess = FileResultCallback(this@ComplementaryActivityUploadFragment),
                fileError = FileErrorCallback(this@ComplementaryActivityUploadFragment),
            )
        }
    }

    /**
     * Forwards to UploadHelper.startUpload. When called from onUploadOptionSelected, imagePath
     * stays at its null default.
     */
    fun launchUpload(uploadOption: UploadOption, imagePath: String? = null, launcher: ActivityResultLauncher<String>) {
        uploadHelper.startUpload(uploadOption = uploadOption, imagePath = imagePath, launcher = launcher)
    }
}
