/*
 * Shows what will be sent as labelled lines for category, hours, period and receipts, read from
 * the activity-scoped view model, then a send button. The button passes sendDispatch a callback
 * that opens the success step and is disabled while the state is loading; the state's error
 * appears in the step frame.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_summary.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.belsarel.R
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.ComplementaryActivityDispatchViewModel
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.DispatchStep
import navigation.navigateTo
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import time.DAY_FORMAT

/** What will be sent: category, hours, period and receipts; sending leads to the success screen. */
@Composable
fun DispatchSummaryContent(fragment: ComplementaryActivityDispatchSummaryFragment) {
    val vm = remember { fragment.activityViewModel<ComplementaryActivityDispatchViewModel>().value }
    val state = vm.uiState
    DispatchStep(R.string.complementary_summary_title, state.error) {
        // Local composable pairing a caption-styled label with its value and 8dp of space below.
        @Composable
        fun line(label: Int, value: String) {
            Text(stringResource(label), style = MaterialTheme.typography.caption)
            Text(value, Modifier.padding(bottom = 8.dp))
        }
        // No category yet gives an empty value.
        line(R.string.complementary_category_title, state.category?.name.orEmpty())
        // A missing hour count is shown as 0 through the hours string.
        line(R.string.complementary_duration_title, stringResource(R.string.complementary_hours, state.hours ?: 0))
        // Without a current period the whole line is left out; with one, a missing end shows as
        // empty.
        vm.currentPeriod()?.let {
            line(R.string.complementary_period_title, stringResource(R.string.complementary_period_range, it.dateFrom?.format(DAY_FORMAT).orEmpty(), it.dateTo?.format(DAY_FORMAT).orEmpty()))
        }
        // One receipt name per line; no receipts give an empty value.
        line(R.string.complementary_receipts_title, state.receipts.joinToString("\n") { it.name })
        if (state.isLoading) CircularProgressIndicator()
        // The success step opens only if sendDispatch calls the callback.
        Button(
            { vm.sendDispatch { fragment.navigateTo(R.id.dispatchSuccessFragment) } },
            Modifier.fillMaxWidth(),
            enabled = !state.isLoading,
        ) { Text(stringResource(R.string.complementary_send)) }
    }
}
