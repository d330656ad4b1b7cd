/*
 * Compose screen listing the requested documents from the activity-scoped DocumentsViewModel, with
 * a loading indicator and an error line above them. The title shows the status name kept in the
 * documents state. The back arrow and each row hand off to the fragment's document listener, which
 * decides what follows.
 */
package br.com.belsarel.documents.ui_documents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.belsarel.R
import viewmodels.DocumentsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The documents the secretariat asks for the activity's status, each with its state. */
@Composable
fun DocumentListContent(fragment: DocumentListFragment) {
    // remember keeps the view model resolved on first composition, and activityViewModel shares it
    // with the activity's other fragments.
    val viewModel = remember { fragment.activityViewModel<DocumentsViewModel>().value }
    val listener = fragment.documentListener
    val state = viewModel.uiState.value
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(viewModel.documentsState.statusName.value) },
            navigationIcon = {
                IconButton(onClick = listener::onFinish) {
                    // The arrow's content description is the back string, read out by
                    // accessibility services.
                    Icon(Icons.Filled.ArrowBack, stringResource(R.string.documents_back))
                }
            },
        )
    }) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // Loading, error and list rows are independent, so a spinner, an error and earlier
            // documents can show together.
            if (state.isLoading) item { CircularProgressIndicator(Modifier.padding(16.dp)) }
            // A null errorMessage adds no row.
            state.errorMessage?.let { item { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colors.error) } }
            // Each row passes its own document to onDocumentRequested when tapped.
            items(state.requestedDocuments) { document ->
                Column(Modifier.fillMaxWidth().clickable { listener.onDocumentRequested(document) }.padding(16.dp)) {
                    Text(document.name, style = MaterialTheme.typography.subtitle1)
                    // isSent picks between the sent and pending labels; no other status is shown.
                    Text(
                        stringResource(if (document.isSent) R.string.documents_status_sent else R.string.documents_status_pending),
                        style = MaterialTheme.typography.body2,
                    )
                }
                Divider()
            }
        }
    }
}
