/*
 * Offers each hour count the view model lists, formatted through the hours string; a tap stores
 * the count and opens the period step.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_duration.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.belsarel.R
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.ChoiceLine
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.ComplementaryActivityDispatchViewModel
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.DispatchStep
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.navigation

/** The hours that may be claimed for the chosen category; choosing leads to the period. */
@Composable
fun ComplementaryActivityDurationScreen(vm: ComplementaryActivityDispatchViewModel) {
    val navigation = navigation()
    // No error is passed, so this step shows none.
    DispatchStep(R.string.complementary_duration_title) {
        // An empty list leaves only the title and back arrow.
        vm.availableDurations.value.forEach { hours ->
            ChoiceLine(stringResource(R.string.complementary_hours, hours)) {
                // The count is stored before the navigation call, as in the category step.
                vm.selectDuration(hours)
                navigation().navigate(R.id.dispatchPeriodFragment)
            }
        }
    }
}
