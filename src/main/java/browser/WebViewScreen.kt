/*
 * Hosts a WebView inside a scaffold and swaps it for an error column once the page itself fails to
 * load. The failure flag is Compose state written from the WebViewClient callback. Changing it
 * recomposes the scaffold body, which drops the AndroidView and shows the message and the caller's
 * errorView.
 */
package browser

import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import br.com.belsarel.R

/** Shows [url] under [title]; when the page cannot be loaded, a message and [errorView] take its place. */
@Composable
fun WebViewScreen(context: Context, url: String, title: String, errorView: @Composable () -> Unit) {
    // remember keeps the flag across recompositions but not across recreation of the activity,
    // which starts it at false again.
    var failed by remember { mutableStateOf(false) }
    Scaffold(topBar = { TopAppBar(title = { Text(title) }) }) { padding ->
        if (failed) {
            Column(Modifier.padding(padding).padding(16.dp)) {
                // The message comes from the calendar's link error string, whatever page was
                // shown.
                Text(stringResource(R.string.calendar_link_error))
                errorView()
            }
        } else {
            // The factory runs only when the AndroidView enters composition, so the url is loaded
            // once, when the WebView is created.
            AndroidView(modifier = Modifier.padding(padding).fillMaxSize(), factory = {
                WebView(context).apply {
                    webViewClient = object : WebViewClient() {
                        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                            // Failed subresources such as images or scripts are ignored; only a
                            // main-frame error replaces the page.
                            if (request.isForMainFrame) failed = true
                        }
                    }
                    loadUrl(url)
                }
            })
        }
    }
}
