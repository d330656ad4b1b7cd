/*
 * Compose pieces for academic calendar events: a clickable list row and a detail panel. Both are
 * headed by the same day text from days(). The detail's link button navigates through the
 * NavController found from the current view, so it must sit inside a navigation-hosted view.
 */
package component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import br.com.belsarel.R
import br.com.belsarel.calendar_academic.CalendarEvent
import time.formatDay
import webview.WebViewParcel

/**
 * The start day alone, or both days joined by a dash when endDate is set. If formatDay gives A and
 * B, the text is "A - B".
 */
private fun CalendarEvent.days() = formatDay(startDate) + (endDate?.let { " - " + formatDay(it) } ?: "")

@Composable
fun CalendarEventItem(event: CalendarEvent, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the touch target.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(event.days(), style = MaterialTheme.typography.caption)
        Text(event.title, style = MaterialTheme.typography.subtitle1)
    }
    // The divider sits outside the Column, so it goes into the caller's layout after each item.
    Divider()
}

/** The event's days, title and description; an event with a link opens it in the calendar's link screen. */
@Composable
fun CalendarEventDetail(event: CalendarEvent) {
    // The view is read during composition. findNavController on it throws if no NavController is
    // set on it or its ancestors.
    val view = LocalView.current
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        Text(event.days(), style = MaterialTheme.typography.caption)
        Text(event.title, style = MaterialTheme.typography.h6)
        // A missing description or link renders nothing, not an empty text or button.
        event.description?.let { Text(it, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.body1) }
        event.link?.let { link ->
            Button(onClick = {
                view.findNavController().navigate(
                    R.id.calendarAcademicLinkFragment,
                    bundleOf("WEB_VIEW_PARCEL_EXTRA" to WebViewParcel(link, event.title)),
                )
            }, Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.calendar_open_link)) }
        }
    }
}
