/*
 * Collects download states and shows a short toast for a finished or failed download.
 */
package observers

import android.widget.Toast
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.FlowCollector
import downloadstate.DownloadState

/** Tells the end of a download. */
class DownloadStateObserver(private val fragment: Fragment) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        // Every other state returns here and shows nothing.
        val text = when (value) {
            DownloadState.DOWNLOADED -> "Download concluído."
            DownloadState.FAILED -> "Não foi possível baixar o arquivo."
            else -> return
        }
        // requireContext throws if the fragment is detached when the state arrives.
        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}
