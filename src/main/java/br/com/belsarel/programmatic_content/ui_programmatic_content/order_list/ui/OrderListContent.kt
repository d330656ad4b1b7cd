/*
 * Draws the programmatic-content screen from two view models. One is held by the
 * programmatic_content_nav_graph back-stack entry and gives the content header, the download
 * progress and the permission flag. The other is held by the activity and gives the micro-sales
 * data and the order list. The composable reads state and forwards clicks to OrderListActions and
 * ContactActions; the only state it changes itself is the permission flag, through
 * dismissPermissionDenied. The list shows, in order, an error line, the course details, the
 * micro-sales block, the orders with their document downloads, and the request and contact
 * buttons, with a settings dialog over it when permission was denied.
 */
package br.com.belsarel.programmatic_content.ui_programmatic_content.order_list.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.Navigation
import br.com.belsarel.R
import downloadstate.DownloadState
import org.koin.androidx.compose.koinViewModel

/** The content, its micro-sales payment, the student's orders with their documents, a new request and the contacts. */
@Composable
fun OrderListContent(orderActions: OrderListActions, contactActions: ContactActions) {
    val view = LocalView.current
    val activity = LocalContext.current as ComponentActivity
    // The nav graph's back-stack entry is the view model store owner, so every destination inside
    // that graph gets the same ProgrammaticContentViewModel; remember has no keys, so the lookup
    // runs only on the first composition.
    val graph = remember { Navigation.findNavController(view).getBackStackEntry(R.id.programmatic_content_nav_graph) }
    val contentViewModel = koinViewModel<ProgrammaticContentViewModel>(viewModelStoreOwner = graph)
    // Scoped to the activity instead, so this state is not tied to the nav graph; a null value is
    // treated below as not loaded yet, giving a spinner for orders and no micro-sales block.
    val listState by koinViewModel<OrderListViewModel>(viewModelStoreOwner = activity).state.collectAsState()
    val content = contentViewModel.contentState.content
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(content?.disciplineName ?: stringResource(R.string.programmatic_content_title)) },
            navigationIcon = {
                IconButton(onClick = orderActions::onBackClick) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.programmatic_content_back)) }
            },
        )
    }) { padding ->
        LazyColumn(Modifier.padding(padding).padding(horizontal = 16.dp)) {
            // One banner covers both sources; a null list state counts as no error.
            if (contentViewModel.contentState.hasError || listState?.hasError == true) {
                item { Text(stringResource(R.string.programmatic_content_error), Modifier.padding(vertical = 8.dp), color = MaterialTheme.colors.error) }
            }
            // The course block is left out while the content is null, and each line inside it
            // appears only when its value is present.
            content?.let {
                item {
                    Column(Modifier.padding(vertical = 8.dp)) {
                        it.courseName?.let { course -> Text(course) }
                        it.workload?.let { hours -> Text(stringResource(R.string.programmatic_content_workload, hours)) }
                    }
                }
            }
            // The block appears only when micro-sales data exists and is enabled; a paid sale
            // shows just a confirmation, an unpaid one shows the code with a copy button.
            listState?.microSales?.takeIf { it.isEnabled }?.let { microSales ->
                item {
                    if (microSales.isPaid) Text(stringResource(R.string.programmatic_content_micro_sales_paid))
                    else Row {
                        // A null code is formatted as an empty string rather than hiding the row.
                        Text(stringResource(R.string.programmatic_content_micro_sales_code, microSales.code.orEmpty()), Modifier.weight(1f))
                        TextButton(onClick = contactActions::onCopyClick) { Text(stringResource(R.string.programmatic_content_copy_code)) }
                    }
                }
            }
            item { Text(stringResource(R.string.programmatic_content_orders), Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.subtitle1) }
            val orders = listState?.orders
            // Null orders mean the list hasn't arrived, so a spinner stands in; an empty list
            // renders no rows and no placeholder.
            if (orders == null) item { CircularProgressIndicator() }
            else items(orders) { order ->
                Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    Text(stringResource(R.string.programmatic_content_order, order.number), style = MaterialTheme.typography.subtitle1)
                    Text(order.status, style = MaterialTheme.typography.body2)
                    // Orders without a document URL get no download control.
                    if (order.documentUrl != null) {
                        // Only one download is tracked at a time: the order whose id matches
                        // downloadOrder shows the live state, and every other order reads as
                        // NOT_DOWNLOADED. With downloadOrder id 7 downloading, order 7 shows the
                        // downloading text while order 8 still offers the download button.
                        val control = if (contentViewModel.downloadOrder?.id == order.id) contentViewModel.downloadControl else DownloadState.NOT_DOWNLOADED
                        when (control) {
                            DownloadState.DOWNLOADING -> Text(stringResource(R.string.programmatic_content_downloading))
                            DownloadState.DOWNLOADED -> Text(stringResource(R.string.programmatic_content_downloaded))
                            else -> TextButton(onClick = { orderActions.onDownloadClick(order) }) {
                                // Any state other than downloading or downloaded keeps the button;
                                // after FAILED its label invites another try.
                                Text(stringResource(if (control == DownloadState.FAILED) R.string.programmatic_content_download_again else R.string.programmatic_content_download))
                            }
                        }
                    }
                }
                Divider()
            }
            item {
                Column(Modifier.padding(vertical = 8.dp)) {
                    Button(onClick = orderActions::onRequestReasonClick) { Text(stringResource(R.string.programmatic_content_new_request)) }
                    Text(stringResource(R.string.programmatic_content_contact), Modifier.padding(top = 16.dp))
                    Row {
                        TextButton(onClick = contactActions::onPhoneClick) { Text(stringResource(R.string.programmatic_content_call)) }
                        TextButton(onClick = contactActions::onWhatsAppClick) { Text(stringResource(R.string.programmatic_content_whatsapp)) }
                    }
                }
            }
        }
    }
    // The flag lives in the graph-scoped view model, so the dialog keeps showing until one of its
    // buttons or a dismiss request clears it.
    if (contentViewModel.isPermissionDenied) {
        // Going to settings clears the flag first, so the dialog is not still up when the user
        // returns. It then opens this app's details page with a package URI built from the
        // activity's package name.
        AlertDialog(
            onDismissRequest = contentViewModel::dismissPermissionDenied,
            text = { Text(stringResource(R.string.programmatic_content_permission)) },
            confirmButton = {
                TextButton(onClick = {
                    contentViewModel.dismissPermissionDenied()
                    orderActions.onGoToSettingsClick()
                    activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
                }) { Text(stringResource(R.string.programmatic_content_settings)) }
            },
            dismissButton = { TextButton(onClick = contentViewModel::dismissPermissionDenied) { Text(stringResource(R.string.programmatic_content_not_now)) } },
        )
    }
}
