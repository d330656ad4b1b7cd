/*
 * Adds a fragment helper that opens a deep link by appending the URL-encoded form fields to the
 * destination string. For example, fields {"a":1} are appended as %7B%22a%22%3A1%7D, so the
 * destination must end where that value belongs. Also defines the scholarship request details
 * composable. It collects an activity-scoped view model's StateFlow, and every click goes only to
 * the listener. The screen never changes its own state, so the model and the info flag must be set
 * on that view model from outside.
 */
package br.com.belsarel.financial_ui.scholarship.scholarship_request_details

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import br.com.belsarel.R
import br.com.belsarel.financial_ui.scholarship.ScholarshipRequestDetailsListener
import br.com.belsarel.financial_ui.scholarship.ScholarshipRequestDetailsViewModel
import org.koin.androidx.compose.koinViewModel

/** Opens the deep link [destination] with [formFields] (JSON) in the activity's nav host [navHostId]. */
fun Fragment.navigateToDeepLink(destination: String, @IdRes navHostId: Int, formFields: String) =
    Navigation.findNavController(requireActivity(), navHostId).navigate(Uri.parse(destination + Uri.encode(formFields)))

/** A scholarship request: its state, date and discount; the info panel; the way to send its documents. */
@Composable
fun ScholarshipRequestDetailsScreen(callbacks: ScholarshipRequestDetailsListener) {
    // The cast throws unless the host is a ComponentActivity; any other Koin request for this view
    // model in the activity gets this same instance.
    val viewModel = koinViewModel<ScholarshipRequestDetailsViewModel>(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    // Collected as Compose state, so every new UI state recomposes the screen.
    val state by viewModel.uiState.collectAsState()
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.scholarship_details_title)) },
            navigationIcon = { IconButton(onClick = callbacks::onBackClick) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.financial_back)) } },
            actions = { IconButton(onClick = callbacks::onInfoClick) { Icon(Icons.Filled.Info, stringResource(R.string.scholarship_details_info)) } },
        )
    }) { padding ->
        Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Without a model only the missing-details message shows, and there is no upload
            // button.
            state.model?.let {
                Text(it.title, style = MaterialTheme.typography.h6)
                Text(stringResource(R.string.scholarship_details_status, it.status))
                Text(stringResource(R.string.scholarship_details_date, it.requestDate))
                Text(stringResource(R.string.scholarship_details_discount, it.discount))
                // Upload only forwards the click; building the deep link's fields is up to the
                // listener.
                Button(onClick = callbacks::onUploadDocumentsClick) { Text(stringResource(R.string.scholarship_details_upload)) }
            } ?: Text(stringResource(R.string.scholarship_details_missing), color = MaterialTheme.colors.error)
        }
    }
    // Both an outside tap and OK go to onInfoDismiss, which has to clear isInfoShown in the view
    // model, or the dialog stays open.
    if (state.isInfoShown) {
        AlertDialog(
            onDismissRequest = callbacks::onInfoDismiss,
            title = { Text(stringResource(R.string.scholarship_details_info)) },
            text = { Text(stringResource(R.string.scholarship_details_info_text)) },
            confirmButton = { TextButton(onClick = callbacks::onInfoDismiss) { Text(stringResource(R.string.financial_ok)) } },
        )
    }
}
