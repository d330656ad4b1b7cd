/*
 * Draws the period step for the given fragment: a prompt for the date being picked, an embedded
 * calendar view whose selections go to the fragment's listener, the chosen range once both ends
 * exist, any period error, and a continue button that opens the receipts step.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_period.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import br.com.belsarel.R
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.DispatchStep
import period.PeriodStep
import navigation.navigateTo
import br.com.belsarel.presentation.ui.calendardaterangepicker.customviews.DateRangeCalendarView
import time.DAY_FORMAT

/** The date range calendar; the receipts come next once the period is valid. */
@Composable
fun PeriodContent(fragment: ComplementaryActivityPeriodFragment) {
    val vm = fragment.viewModel
    DispatchStep(R.string.complementary_period_title) {
        // START shows the start prompt; every other step shows the end prompt.
        Text(stringResource(if (vm.periodStep.value == PeriodStep.START) R.string.complementary_period_pick_start else R.string.complementary_period_pick_end))
        // The factory runs when the calendar view is first created, so the listener is attached
        // once rather than on every recomposition.
        AndroidView({ DateRangeCalendarView(it).apply { listener = fragment.dateRangeListener } }, Modifier.fillMaxWidth().padding(vertical = 8.dp))
        val period = vm.currentPeriod()
        // A null period, or one missing either end, shows no range text.
        if (period?.dateFrom != null && period.dateTo != null) {
            Text(stringResource(R.string.complementary_period_range, period.dateFrom.format(DAY_FORMAT), period.dateTo.format(DAY_FORMAT)))
        }
        // periodError holds a string resource id; null shows nothing.
        vm.periodError?.let { Text(stringResource(it), color = MaterialTheme.colors.error) }
        Button({ fragment.navigateTo(R.id.dispatchReceiptsFragment) }, Modifier.fillMaxWidth(), enabled = vm.periodValid.value) {
            Text(stringResource(R.string.complementary_continue))
        }
    }
}
