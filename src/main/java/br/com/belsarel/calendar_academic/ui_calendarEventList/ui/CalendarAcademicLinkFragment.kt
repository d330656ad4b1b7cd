/*
 * Shows a web page in Compose. The URL and title come from a WebViewParcel in the fragment
 * arguments and are handed to WebViewScreen. The parcel is read in onCreate, which runs before
 * onCreateView uses it.
 */
package br.com.belsarel.calendar_academic.ui_calendarEventList.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import base.BaseFragment
import browser.WebViewScreen
import webview.WebViewParcel

internal class CalendarAcademicLinkFragment: BaseFragment() {
    
    /**
     * Must be set from the arguments before onCreateView reads it, because lateinit access before
     * assignment throws.
     */
    private lateinit var webViewParcel: WebViewParcel
    
    override fun setupView(view: View) {
        // Composable View.
    }
    
    override fun setupObservers() {
        // Composable View.
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The arguments must carry the parcel under the WEB_VIEW_PARCEL_EXTRA key.
        arguments?.let { bundle ->
            bundle.getParcelable<WebViewParcel>("WEB_VIEW_PARCEL_EXTRA")?.let { parcel -> webViewParcel = parcel }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(context = requireContext())
        
        composeView.setContent {
            WebViewScreen(
                requireContext(),
                webViewParcel.url,
                webViewParcel.title,
                errorView = { composeView }
            )
        }
        
        return composeView
    }
}
