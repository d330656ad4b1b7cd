package br.com.belsarel.testing

import android.app.Application
import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager

private val application get() = ApplicationProvider.getApplicationContext<Application>()
private val manager get() = application.getSystemService(DownloadManager::class.java)!!

/** The id the download manager gave the download enqueued (the first, when there are more). */
fun downloadId(): Long = manager.query(DownloadManager.Query())
    .use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }

/** What the app asked the download manager for in download [id]. */
fun downloadRequest(id: Long = downloadId()): ShadowDownloadManager.ShadowRequest = shadowOf(shadowOf(manager).getRequest(id))

/** The system download manager ends download [id] with [status] and tells the app, which takes the news on the main looper. */
fun finishDownload(status: Int = DownloadManager.STATUS_SUCCESSFUL, id: Long = downloadId()) {
    downloadRequest(id).status = status
    application.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
    shadowOf(Looper.getMainLooper()).idle()
}
