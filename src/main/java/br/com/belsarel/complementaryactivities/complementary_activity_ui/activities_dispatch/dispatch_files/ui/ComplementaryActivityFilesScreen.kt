/*
 * Lists the receipts in the view model's state and offers adding one or continuing. Adding goes
 * through the hosting fragment: its permission helper checks the fragment's permission list,
 * opening the upload step when granted and launching the system request with the same list when
 * not. Continuing opens the summary.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_files.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import br.com.belsarel.R
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.ComplementaryActivityDispatchViewModel
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.DispatchStep
import navigation.navigateTo

/** The receipts added; adding one asks the missing permissions first, then opens the upload screen. */
@Composable
fun ComplementaryActivityFilesScreen(vm: ComplementaryActivityDispatchViewModel) {
    // Kept so the click handlers, which run outside composition, can find the fragment hosting
    // this view.
    val view = LocalView.current
    val receipts = vm.uiState.receipts
    DispatchStep(R.string.complementary_receipts_title) {
        // With zero receipts an explanatory text takes the list's place.
        if (receipts.isEmpty()) Text(stringResource(R.string.complementary_no_receipts))
        receipts.forEach { Text(it.name, Modifier.padding(vertical = 8.dp)) }
        OutlinedButton({
            // Looked up on each tap; findFragment succeeds only when this composition is hosted by
            // that fragment.
            val fragment = view.findFragment<ComplementaryActivityFilesFragment>()
            fragment.permissionHelper.checkPermissions(
                fragment.permissions,
                onGranted = { fragment.navigateTo(R.id.action_dispatchReceiptsFragment_to_dispatchUploadFragment) },
                onMissing = { fragment.permissionLauncher.launch(fragment.permissions.toTypedArray()) },
            )
        }, Modifier.fillMaxWidth().padding(vertical = 8.dp)) { Text(stringResource(R.string.complementary_add_receipt)) }
        // Enabled by the opposite of the emptiness test above, so the summary cannot be reached
        // with zero receipts.
        Button({ view.findFragment<ComplementaryActivityFilesFragment>().navigateTo(R.id.dispatchSummaryFragment) }, Modifier.fillMaxWidth(), enabled = receipts.isNotEmpty()) {
            Text(stringResource(R.string.complementary_continue))
        }
    }
}
