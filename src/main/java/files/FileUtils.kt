package files

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object FileUtils {
    /** Copies the content at [uri] into the cache under its shown name. */
    fun fromUri(context: Context, uri: Uri): File {
        val name = displayName(context, uri) ?: "file"
        val file = File(File(context.cacheDir, "uploads").apply { mkdirs() }, name)
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    /** The name the content at [uri] is shown under, else the uri's last segment. */
    fun displayName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment
}
