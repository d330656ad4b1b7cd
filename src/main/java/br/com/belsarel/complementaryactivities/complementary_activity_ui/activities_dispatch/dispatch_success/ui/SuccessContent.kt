/*
 * Closing screen after a send: a title, a text and one button. Neither the button nor the system
 * back press navigates here; both set the shared view model's successEvents to Continue, leaving
 * the move to whatever observes that value.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_success.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.belsarel.R
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.ComplementaryActivityDispatchViewModel
import result.SuccessEvents
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The activity was sent; continuing, or back, goes back to the dashboard. */
@Composable
fun SuccessContent(fragment: ComplementaryActivitySuccessFragment) {
    // activityViewModel gives a lazy; remember keeps the resolved instance across recompositions,
    // and the activity scope shares it with the other steps that ask the activity for it.
    val vm = remember { fragment.activityViewModel<ComplementaryActivityDispatchViewModel>().value }
    // Back does not pop the stack here, so it does not return to the summary; it raises the same
    // event as the button.
    BackHandler { vm.successEvents.value = SuccessEvents.Continue }
    Column(Modifier.padding(24.dp)) {
        Text(stringResource(R.string.complementary_sent_title), style = MaterialTheme.typography.h5)
        Text(stringResource(R.string.complementary_sent_text), Modifier.padding(vertical = 16.dp))
        Button({ vm.successEvents.value = SuccessEvents.Continue }, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.complementary_continue))
        }
    }
}
