package br.com.belsarel.download

import downloadstate.DownloadState
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import br.com.belsarel.network.BackendSettings
import java.net.URI


/**
 * Enqueues [url] (absolute, or relative to the backend) with the system download manager into the public Downloads
 * folder under [path], shown with [title] (and [description]) in its notification, sent with the student's [token] when
 * given. Returns the download's id.
 */
fun enqueueDownload(
    manager: DownloadManager, context: Context, title: String, description: String?, url: String, path: String, token: String? = null,
): Long = manager.enqueue(
    DownloadManager.Request(Uri.parse(URI(BackendSettings.baseUrl(context)).resolve(url).toString()))
        .setTitle(title)
        .setDescription(description)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, path)
        .apply { token?.let { addRequestHeader("Authorization", "Bearer $it") } },
)

/**
 * Tells a fragment how the system download manager ended each of the app's downloads: DOWNLOADED with the file's uri
 * and media type, else FAILED. Listens from [register] until [unregister] or the fragment's end.
 */
class DownloadObserver {
    private var receiver: BroadcastReceiver? = null
    private var context: Context? = null

    fun register(fragment: Fragment, action: (state: DownloadState, uri: Uri?, mediaType: String?) -> Unit) {
        unregister()
        val context = fragment.requireContext().applicationContext
        val manager = context.getSystemService(DownloadManager::class.java)!!
        receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                manager.query(DownloadManager.Query().setFilterById(id))?.use { row ->
                    fun text(column: String) = row.getColumnIndex(column).takeIf { it >= 0 }?.let(row::getString)
                    if (row.moveToFirst() && row.getInt(row.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        action(DownloadState.DOWNLOADED, text(DownloadManager.COLUMN_LOCAL_URI)?.let(Uri::parse), text(DownloadManager.COLUMN_MEDIA_TYPE))
                    } else {
                        action(DownloadState.FAILED, null, null)
                    }
                }
            }
        }
        ContextCompat.registerReceiver(context, receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
        this.context = context
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = unregister()
        })
    }

    fun unregister() {
        receiver?.let { context?.unregisterReceiver(it) }
        receiver = null
    }
}
