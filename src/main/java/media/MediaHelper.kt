package media

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import kotlinx.coroutines.launch
import upload.UploadOption

/** The camera and file picker of the fragment set in [fragment] (set it in onCreate); photos go to the FileProvider. */
class MediaHelper {
    lateinit var fragment: Fragment

    fun createPhotoFile(): File =
        File(File(fragment.requireContext().cacheDir, "photos").apply { mkdirs() }, "photo_${System.currentTimeMillis()}.jpg")

    fun getUriForFile(file: File): Uri =
        FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().packageName + ".fileprovider", file)

    /**
     * The camera writes its photo to the uri it is launched with. A photo missing from [tempPhotoPath] calls [error];
     * no photo calls [permissionRequested] while the camera permission is missing, else [cancelUpload].
     */
    fun registerTakePicture(
        tempPhotoPath: String?,
        error: () -> Unit,
        permissionRequested: () -> Unit,
        cancelUpload: () -> Unit,
    ): ActivityResultLauncher<Uri> = fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        when {
            taken -> if (tempPhotoPath != null && !File(tempPhotoPath).exists()) error()
            ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED -> permissionRequested()
            else -> cancelUpload()
        }
    }

    fun registerSelectFile(selected: (Uri?) -> Unit, cancelUpload: () -> Unit): ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri == null) cancelUpload() else selected(uri)
        }

    /** Opens the picker for [imageType], else for the option's kind of file. */
    fun launchFileSelection(uploadOption: UploadOption, imageType: String?, launcher: ActivityResultLauncher<String>) =
        launcher.launch(imageType ?: uploadOption.mimeType)
}
