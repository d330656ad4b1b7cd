package br.com.belsarel.requests_history_ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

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

object FileUtils {
    /** Copies the content at [uri] into the cache under its shown name. */
    fun fromUri(context: Context, uri: Uri): File {
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "file"
        val file = File(File(context.cacheDir, "uploads").apply { mkdirs() }, name)
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }
}

object IntentLauncher {
    fun openUrl(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    fun callPhone(context: Context, phone: String) = context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}

/** Collects [flow] into [collector] while [owner] is at least [minState]. */
fun <T> collectWithLifecycle(owner: LifecycleOwner, flow: Flow<T>, minState: Lifecycle.State, collector: FlowCollector<T>) {
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(minState) { flow.collect(collector) } }
}

/** Tells the end of a download. */
class DownloadStateObserver(private val fragment: Fragment) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        val text = when (value) {
            DownloadState.DOWNLOADED -> "Download concluído."
            DownloadState.FAILED -> "Não foi possível baixar o arquivo."
            else -> return
        }
        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}
