/*
 * Composes the three request steps, reasons, documents and protocol, each inside the same
 * scaffold, whose back arrow pops one entry. Every step reads the request view model shared
 * through the request nav graph, so the reason picked on the first screen and the documents loaded
 * on the second are still there on the third. Forward moves go through nav actions, and the last
 * step leaves by popping back to the order list. The protocol step also asks an activity-scoped
 * ProtocolViewModel for the protocol once the sent request exists.
 */
package br.com.belsarel.programmatic_content.ui_programmatic_content.request.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import br.com.belsarel.R
import org.koin.androidx.compose.koinViewModel

@Composable
private fun RequestStep(fragment: Fragment, content: @Composable () -> Unit) = Scaffold(topBar = {
    TopAppBar(
        title = { Text(stringResource(R.string.programmatic_content_request_title)) },
        navigationIcon = {
            IconButton(onClick = { fragment.findNavController().popBackStack() }) {
                Icon(Icons.Filled.ArrowBack, stringResource(R.string.programmatic_content_back))
            }
        },
    )
}) { padding -> Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) { content() } }

/**
 * Renders a LoadState: a spinner while loading, error text on failure, otherwise the content for
 * non-null data. The initial empty state renders nothing.
 */
@Composable
private fun <T> LoadState<T>.Show(content: @Composable (T) -> Unit) = when {
    isLoading -> CircularProgressIndicator()
    hasError -> Text(stringResource(R.string.programmatic_content_error), color = MaterialTheme.colors.error)
    else -> data?.let { content(it) }
}

/** The reasons the backend gives for a request; one is chosen before going on. */
@Composable
internal fun ReasonsContent(fragment: ProgrammaticContentRequestReasonsFragment) = RequestStep(fragment) {
    // remember keeps the nav-graph lookup to the first composition; the instance is the same one
    // the other steps get.
    val viewModel = remember { fragment.requestViewModel() }
    Text(stringResource(R.string.programmatic_content_reason_question), style = MaterialTheme.typography.subtitle1)
    viewModel.reasonsState.value.Show { reasons ->
        reasons.forEach { reason ->
            Row(
                Modifier.fillMaxWidth().selectable(viewModel.selectedReason == reason) { viewModel.selectedReason = reason },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = viewModel.selectedReason == reason, onClick = null)
                Text(reason.description, Modifier.padding(start = 8.dp))
            }
        }
    }
    // Next stays disabled until a reason is chosen, since sendRequest later requires one.
    Button(enabled = viewModel.selectedReason != null, onClick = {
        fragment.findNavController().navigate(R.id.action_programmaticContentRequestReasonsFragment_to_programmaticContentRequestDocumentFragment)
    }) { Text(stringResource(R.string.programmatic_content_next)) }
}

/** The documents the request will hold, then the sending. */
@Composable
internal fun DocumentContent(fragment: ProgrammaticContentRequestDocumentFragment) = RequestStep(fragment) {
    val viewModel = remember { fragment.requestViewModel() }
    Text(stringResource(R.string.programmatic_content_documents_title), style = MaterialTheme.typography.subtitle1)
    viewModel.documentState.value.Show { documents -> documents.forEach { Text("• ${it.name}") } }
    // Sending is allowed only once documents loaded successfully, because the loading and error
    // states carry null data.
    Button(enabled = viewModel.documentState.value.data != null, onClick = {
        fragment.findNavController().navigate(R.id.action_programmaticContentRequestDocumentFragment_to_programmaticContentRequestProtocolFragment)
    }) { Text(stringResource(R.string.programmatic_content_send)) }
}

/** The sent request's protocol: its number (to copy), its priority and the contacts. */
@Composable
internal fun ProtocolContent(fragment: ProgrammaticContentRequestProtocolFragment) = RequestStep(fragment) {
    val viewModel = remember { fragment.requestViewModel() }
    // Held by the activity, so its request id and last protocol state persist beyond this
    // fragment.
    val protocolViewModel = koinViewModel<ProtocolViewModel>(viewModelStoreOwner = fragment.requireActivity())
    val sent = viewModel.requestState.value
    // The protocol is the sent request's: asked for once the backend has made the request.
    LaunchedEffect(sent.data) {
        sent.data?.let {
            // The id must be set before loading, because loadProtocol reads it at call time; the
            // effect is keyed on the created request, so it fetches again only when a different
            // request comes back.
            protocolViewModel.setRequestId(it.id)
            protocolViewModel.loadProtocol()
        }
    }
    // Nothing below shows until the request was sent; the send's own loading and error are handled
    // by Show.
    sent.Show {
        val state = protocolViewModel.uiState.value
        val protocol = state?.protocol
        // A protocol takes priority over any flag; a null state, before the first load, falls
        // through to the spinner.
        when {
            protocol != null -> {
                Text(stringResource(R.string.programmatic_content_sent), style = MaterialTheme.typography.h6)
                Text(stringResource(R.string.programmatic_content_protocol, protocol.number.orEmpty()))
                // isPriority is nullable, so only an explicit true shows the tag.
                if (protocol.isPriority == true) Text(stringResource(R.string.programmatic_content_priority), color = MaterialTheme.colors.primary)
                OutlinedButton(onClick = fragment.actions::onCopyClick) { Text(stringResource(R.string.programmatic_content_copy_protocol)) }
                OutlinedButton(onClick = fragment.actions::onContactClick) { Text(stringResource(R.string.programmatic_content_whatsapp)) }
                OutlinedButton(onClick = fragment.actions::onCallClick) { Text(stringResource(R.string.programmatic_content_call)) }
                // Pops back to the order list, keeping it and dropping every entry above it.
                Button(onClick = { fragment.findNavController().popBackStack(R.id.programmaticContentOrderListFragment, false) }) {
                    Text(stringResource(R.string.programmatic_content_done))
                }
            }
            // An error is shown only when the state is not loading; anything else without a
            // protocol keeps the spinner.
            state?.hasError == true && !state.isLoading -> Text(stringResource(R.string.programmatic_content_error), color = MaterialTheme.colors.error)
            else -> CircularProgressIndicator()
        }
    }
}
