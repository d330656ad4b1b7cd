package helper

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import upload.UploadOption
import java.io.File

/** Camera photos and picked files for [host] (set before registering, in onCreate or onViewCreated). */
class UploadHelper {
    lateinit var host: Fragment

    /** An empty file for the next photo, in the cache folder the file provider shares. */
    fun createPhotoFile(): File =
        File.createTempFile("receipt_", ".jpg", File(host.requireContext().cacheDir, "receipts").apply { mkdirs() })

    fun getPhotoUri(file: File): Uri =
        FileProvider.getUriForFile(host.requireContext(), host.requireContext().packageName + ".fileprovider", file)

    /** A saved photo goes to [cameraSuccess] with [tempPhotoPath] (failing there goes to [cameraError]); else [cameraCancel]. */
    fun registerTakePicture(
        tempPhotoPath: String?,
        cameraSuccess: (String?) -> Unit,
        cameraError: (Exception) -> Unit,
        cameraCancel: () -> Unit,
    ): ActivityResultLauncher<Uri> = host.registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        if (saved) try {
            cameraSuccess(tempPhotoPath)
        } catch (e: Exception) {
            cameraError(e)
        } else cameraCancel()
    }

    /** A picked file goes to [fileSuccess] (failing there goes to [fileError]); nothing picked does nothing. */
    fun registerFilePicker(fileSuccess: (Uri) -> Unit, fileError: (Exception) -> Unit): ActivityResultLauncher<String> =
        host.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) try {
                fileSuccess(uri)
            } catch (e: Exception) {
                fileError(e)
            }
        }

    /** Opens the file picker for [uploadOption]'s type, or for [imagePath] when given (a narrower type). */
    fun startUpload(uploadOption: UploadOption, imagePath: String? = null, launcher: ActivityResultLauncher<String>) =
        launcher.launch(imagePath ?: uploadOption.mimeType)
}
