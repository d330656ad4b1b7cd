package callback

import android.net.Uri
import android.provider.OpenableColumns
import androidx.navigation.fragment.findNavController
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.Receipt
import java.io.File
import java.io.IOException
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_upload.ui.ComplementaryActivityUploadFragment

/** A receipt is added to the dispatch and the upload screen returns to the receipts. */
fun ComplementaryActivityUploadFragment.added(receipt: Receipt) {
    viewModel.addReceipt(receipt)
    findNavController().popBackStack()
}

/** The photo at the path (else the one stored before the camera opened) becomes a receipt; a missing or empty photo fails. */
class CameraResultCallback(private val fragment: ComplementaryActivityUploadFragment) : (String?) -> Unit {
    override fun invoke(path: String?) {
        val photo = File(path ?: fragment.viewModel.imageState.imagePath ?: throw IOException("no photo path"))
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
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
        fragment.added(Receipt(name ?: uri.lastPathSegment.orEmpty(), uri))
    }
}

class FileErrorCallback(private val fragment: ComplementaryActivityUploadFragment) : (Exception) -> Unit {
    override fun invoke(e: Exception) = fragment.viewModel.uploadFailed()
}
