/*
 * Draws the complementary activities dashboard from the view model's uiState: a spinner while
 * loading, an error text, then the hours progress, the new dispatch button and one item per sent
 * activity. The loading, error and dashboard parts are independent, so more than one can show at
 * once. The button hands the view model's complementaryActivity to ScreenNavigator.toNewDispatch.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dashboard.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.belsarel.R
import dashboard.ComplementaryActivityDashboardViewModel
import navigator.ScreenNavigator
import br.com.belsarel.complementaryactivities.SentComplementaryActivity
import time.formatDay

/** The course's required and completed hours, the activities sent with their state, and a new dispatch. */
@Composable
fun ComplementaryActivityDashboardScreen(navigator: ScreenNavigator, viewModel: ComplementaryActivityDashboardViewModel) {
    val state = viewModel.uiState
    Scaffold(topBar = { TopAppBar(title = { Text(stringResource(R.string.complementary_title)) }) }) { padding ->
        Column(Modifier.padding(padding).padding(horizontal = 16.dp).verticalScroll(rememberScrollState())) {
            // Shown next to any dashboard already loaded, not instead of it.
            if (state.isLoading) CircularProgressIndicator(Modifier.padding(16.dp))
            state.error?.let { Text(it, Modifier.padding(vertical = 16.dp), color = MaterialTheme.colors.error) }
            // Nothing below appears until a dashboard has loaded.
            state.dashboard?.let { dashboard ->
                Text(
                    stringResource(R.string.complementary_hours_done, dashboard.completedHours, dashboard.requiredHours),
                    Modifier.padding(top = 16.dp), style = MaterialTheme.typography.h6,
                )
                // requiredHours is raised to at least 1 to avoid dividing by zero, and the
                // fraction is capped at 1. For example, 30 of 20 hours gives 1.5, shown as full,
                // and 5 of 0 hours gives 5/1, also full.
                LinearProgressIndicator(
                    (dashboard.completedHours.toFloat() / dashboard.requiredHours.coerceAtLeast(1)).coerceAtMost(1f),
                    Modifier.fillMaxWidth().padding(vertical = 8.dp),
                )
                Button(onClick = { navigator.toNewDispatch(viewModel.complementaryActivity) }, Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.complementary_new_activity))
                }
                Text(stringResource(R.string.complementary_sent_activities), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.subtitle1)
                // The empty message stands in for the list, which then draws nothing.
                if (dashboard.activities.isEmpty()) Text(stringResource(R.string.complementary_none_sent))
                dashboard.activities.forEach { SentActivityItem(it) }
            }
        }
    }
}

/**
 * One sent activity: its category, its hours with the period, and its state.
 */
@Composable
private fun SentActivityItem(activity: SentComplementaryActivity) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(activity.categoryName, style = MaterialTheme.typography.subtitle1)
        // The hours, then both days, with formatDay applied to each ISO day string.
        Text(
            stringResource(
                R.string.complementary_activity_line, activity.hours,
                formatDay(activity.dateFrom), formatDay(activity.dateTo),
            ),
            style = MaterialTheme.typography.body2,
        )
        // Known states get translated labels; any other status text is shown just as the backend
        // sent it.
        Text(
            when (activity.status) {
                "APPROVED" -> stringResource(R.string.complementary_status_approved)
                "REJECTED" -> stringResource(R.string.complementary_status_rejected)
                "PENDING" -> stringResource(R.string.complementary_status_pending)
                else -> activity.status
            },
            style = MaterialTheme.typography.caption,
        )
    }
    // The Divider comes after the Column, so every item, the last one included, ends with a line.
    Divider()
}
