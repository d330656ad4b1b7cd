/*
 * Shows the final step of the request flow: it sends the request, loads and shows the resulting
 * protocol, and offers contact, copy and call actions. Three view models work together. The
 * request and analytics ones come from the request graph's back stack entry, while the protocol
 * one comes from the activity. In onCreate the protocol view model gets the request id from the
 * shared parcel, then loadProtocol is called. onViewCreated then tracks an analytics event and
 * sends the request only if requestState holds no result.
 */
@file:OptIn(KoinInternalApi::class)

package br.com.belsarel.programmatic_content.ui_programmatic_content.request.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsViewModel
import analytics.trackEvent
import base.BaseFragment
import br.com.belsarel.R
import theme.AppTheme
import intents.Intents
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import kotlinx.coroutines.launch
import org.koin.viewmodel.resolveViewModel

internal class ProgrammaticContentRequestProtocolFragment : BaseFragment() {

    // Shared with the other screens of the request navigation graph
    private val viewModel: ProgrammaticContentRequestViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner =
            findNavController().getBackStackEntry(R.id.programmatic_content_request_nav_graph)
        val viewModelStore = owner.viewModelStore
        val creationExtras = defaultViewModelCreationExtras
        val scope = getKoinScope()
        resolveViewModel(
            ProgrammaticContentRequestViewModel::class,
            viewModelStore,
            extras = creationExtras,
            scope = scope
        )
    }
    /**
     * Resolved from the same graph entry, so it is shared with any other screen of the graph that
     * resolves it there.
     */
    private val analyticsViewModel: AnalyticsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner =
            findNavController().getBackStackEntry(R.id.programmatic_content_request_nav_graph)
        val viewModelStore = owner.viewModelStore
        val creationExtras = defaultViewModelCreationExtras
        val scope = getKoinScope()
        resolveViewModel(AnalyticsViewModel::class, viewModelStore, extras = creationExtras, scope = scope)
    }
    /**
     * Scoped to the activity rather than the graph, so this instance outlives the request graph
     * and is the one any other fragment of the activity resolving ProtocolViewModel receives.
     */
    private val protocolViewModel: ProtocolViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = requireActivity()
        val viewModelStore = owner.viewModelStore
        val creationExtras = defaultViewModelCreationExtras
        val scope = getKoinScope()
        resolveViewModel(ProtocolViewModel::class, viewModelStore, extras = creationExtras, scope = scope)
    }

    /**
     * Each handler reads protocolViewModel.uiState when it runs, so it acts on the latest protocol
     * rather than one captured earlier.
     */
    internal val actions = object : ProtocolActions {
        override fun onContactClick() {
            // The first URL is picked only when isPriority is exactly true. A null protocol or a
            // null or false flag makes the comparison false, so the second URL is used.
            val whatsAppUrl = if ((protocolViewModel.uiState.value as ProtocolUiState).protocol?.isPriority == true) {
                "https://api.whatsapp.com/send?phone=5500000000001"
            } else {
                "https://api.whatsapp.com/send?phone=5500000000002"
            }
            Intents.openUrl(requireContext(), whatsAppUrl)
        }

        override fun onCopyClick() {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The label is empty and the text is the protocol number; when no protocol is loaded
            // yet, the clip holds null text.
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    "",
                    ((protocolViewModel.uiState.value as ProtocolUiState).protocol)?.number
                )
            )
        }

        override fun onCallClick() {
            Intents.dial(requireContext(), "3000-0000")
        }
    }

    override fun setupView(view: View) {}

    override fun setupObservers() {}

    /**
     * setRequestId runs before loadProtocol so the load sees this request's id. Resolving
     * viewModel here also reads programmaticContent, which the reasons screen set on the shared
     * instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        protocolViewModel.setRequestId(viewModel.programmaticContent?.requestId.toString())
        protocolViewModel.loadProtocol()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                ProtocolContent(this@ProgrammaticContentRequestProtocolFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires on every view creation, so returning to this screen from the back stack records
        // the event again.
        analyticsViewModel.trackEvent("Sec_cont_programatico_solicitar")
        listenProgrammaticContent()
    }

    private fun listenProgrammaticContent() {
        // Sends the request only when no result is present yet
        if (viewModel.requestState.value.data == null) {
            // Launched in the view model's scope, so sending continues even if this view is
            // destroyed first.
            viewModel.viewModelScope.launch { viewModel.sendRequest() }
        }
    }
}
