/*
 * Draws the capture flow for one document from the view model's documentsState and dialogState. It
 * changes no state itself: each tap becomes a call on DocumentSelectionActions, and the next
 * composition shows the result. The page shown is the uri at currentIndex in documents, decoded
 * into a bitmap once per uri. When no page sits at that index, a take-photo button shows in its
 * place. A blocking progress dialog and a result dialog are drawn over the scaffold from
 * dialogState.
 */
package br.com.belsarel.documents.ui_documents

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import br.com.belsarel.R
import actions.DocumentSelectionActions
import viewmodels.DocumentsViewModel

/** The chosen document: its type choice, the captured pages one at a time, saving and its dialog. */
@Composable
fun DocumentSelectionScreen(viewModel: DocumentsViewModel, actions: DocumentSelectionActions) {
    val state = viewModel.documentsState
    val document = state.currentDocument()
    // getOrNull turns an index past the end into null instead of throwing. For example,
    // currentIndex 2 with two pages gives null, and the screen then offers the camera button.
    val page = state.documents.getOrNull(state.currentIndex)
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(document?.name.orEmpty()) },
            navigationIcon = {
                IconButton(onClick = actions::onClose) { Icon(Icons.Filled.Close, stringResource(R.string.documents_close)) }
            },
        )
    }) { padding ->
        Column(Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState())) {
            Text(stringResource(R.string.documents_choose_type), style = MaterialTheme.typography.subtitle1)
            // There is one radio row per product of the current document. With no document the
            // list is empty, and only the heading shows.
            document?.products.orEmpty().forEach { type ->
                Row(
                    Modifier.fillMaxWidth().selectable(type == state.selectedType) { actions.onDocumentTypeSelected(type) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null onClick leaves the radio button display-only, so the row's selectable
                    // modifier handles the tap once.
                    RadioButton(selected = type == state.selectedType, onClick = null)
                    Text(type.name, Modifier.padding(8.dp))
                }
            }
            // A null or empty link shows no button.
            document?.link?.takeIf { it.isNotEmpty() }?.let { link ->
                TextButton(onClick = { actions.onOpenLink(link) }) { Text(stringResource(R.string.documents_open_link)) }
            }
            if (page != null) {
                // The counter gets currentIndex + 1 and the page count, so the first of three
                // pages is passed as 1 and 3.
                Text(stringResource(R.string.documents_page, state.currentIndex + 1, state.documents.size))
                val context = LocalContext.current
                // Keying remember on the uri decodes the image only when the page changes, not on
                // every recomposition. A null stream or any decoding failure yields null, and then
                // no image is drawn.
                val bitmap = remember(page) {
                    runCatching { context.contentResolver.openInputStream(page)?.use(BitmapFactory::decodeStream) }.getOrNull()
                }
                bitmap?.let { Image(it.asImageBitmap(), null, Modifier.fillMaxWidth().height(240.dp)) }
            } else {
                Button(onClick = actions::onTakePhoto, Modifier.fillMaxWidth()) { Text(stringResource(R.string.documents_take_photo)) }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Back is enabled whenever any page exists. Next is enabled only while a page is
                // shown at the current index.
                TextButton(onClick = actions::onPrevious, enabled = state.documents.isNotEmpty()) {
                    Text(stringResource(R.string.documents_back))
                }
                TextButton(onClick = actions::onNext, enabled = page != null) { Text(stringResource(R.string.documents_next)) }
            }
            Button(
                onClick = actions::onSave,
                Modifier.fillMaxWidth(),
                enabled = state.documents.isNotEmpty() && state.selectedType != null,
            ) { Text(stringResource(R.string.documents_save)) }
        }
    }
    val dialog = viewModel.dialogState
    // The empty dismiss handler means back and outside taps cannot close the spinner. It
    // disappears only when isLoading turns false.
    if (dialog.isLoading) Dialog(onDismissRequest = {}) { CircularProgressIndicator() }
    // isSuccess picks between the sent title and the error title. Both the outside tap and the OK
    // button call onDismissDialog.
    dialog.message?.let { message ->
        AlertDialog(
            onDismissRequest = actions::onDismissDialog,
            title = { Text(stringResource(if (dialog.isSuccess) R.string.documents_sent_title else R.string.documents_error_title)) },
            text = { Text(message) },
            confirmButton = { TextButton(onClick = actions::onDismissDialog) { Text(stringResource(R.string.documents_ok)) } },
        )
    }
}
