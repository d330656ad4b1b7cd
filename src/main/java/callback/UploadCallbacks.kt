package callback

import android.net.Uri
import androidx.navigation.fragment.findNavController
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.Receipt
import java.io.File
import java.io.IOException
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_upload.ui.ComplementaryActivityUploadFragment
import files.FileUtils

/** A receipt is added to the dispatch and the upload screen returns to the receipts. */
fun ComplementaryActivityUploadFragment.added(receipt: Receipt) {
    viewModel.addReceipt(receipt)
    findNavController().popBackStack()
}

/**
 * The photo stored before the camera opened (else the path given at registration, which a second visit of the activity-scoped
 * state would make stale) becomes a receipt; a missing or empty photo fails.
 */
class CameraResultCallback(private val fragment: ComplementaryActivityUploadFragment) : (String?) -> Unit {
    override fun invoke(path: String?) {
        val photo = File(fragment.viewModel.imageState.imagePath ?: path ?: throw IOException("no photo path"))
        if (photo.length() == 0L) throw IOException("empty photo")
        fragment.added(Receipt(photo.name, Uri.fromFile(photo)))
    }
}

class CameraErrorCallback(private val fragment: ComplementaryActivityUploadFragment) : (Exception) -> Unit {
    override fun invoke(e: Exception) = fragment.viewModel.uploadFailed()
}

class CameraCancelCallback(private val fragment: ComplementaryActivityUploadFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.imageState.pendingOption.value = null
    }
}

/** A picked file becomes a receipt under its display name; an unreadable one fails. */
class FileResultCallback(private val fragment: ComplementaryActivityUploadFragment) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val resolver = fragment.requireContext().contentResolver
        resolver.openInputStream(uri)?.close() ?: throw IOException("unreadable $uri")
        fragment.added(Receipt(FileUtils.displayName(fragment.requireContext(), uri).orEmpty(), uri))
    }
}

class FileErrorCallback(private val fragment: ComplementaryActivityUploadFragment) : (Exception) -> Unit {
    override fun invoke(e: Exception) = fragment.viewModel.uploadFailed()
}
