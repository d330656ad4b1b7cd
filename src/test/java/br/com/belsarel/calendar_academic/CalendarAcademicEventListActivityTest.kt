/*
 * Launches the academic calendar event list activity for a signed-in user, with backend data
 * seeded from a calendar file, and drives its Compose screen through the test rule. The first test
 * checks the order of the listed events and which ones appear. It then checks that tapping an
 * event replaces the shown detail, and that the link button navigates to the link fragment, whose
 * WebView loads the event's URL. The second test launches without the parcel extra and expects an
 * empty list. State is read both from the screen and from the Koin view model scoped to the
 * activity.
 */
package br.com.belsarel.calendar_academic

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.belsarel.R
import parcel.CalendarAcademicParcel
import viewmodel.CalendarAcademicEventListViewModel
import br.com.belsarel.calendar_academic.ui_calendarEventList.ui.CalendarAcademicEventListActivity
import br.com.belsarel.testing.AppRule
import br.com.belsarel.testing.click
import br.com.belsarel.testing.shown
import br.com.belsarel.testing.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class CalendarAcademicEventListActivityTest {
    /**
     * Order 0 makes the app rule wrap the compose rule, so the app and backend exist before any
     * activity starts and outlive it.
     */
    @get:Rule(order = 0)
    val appRule = AppRule(File("stubs/server/seeds/calendar.json"))
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()
    private lateinit var activity: CalendarAcademicEventListActivity

    /**
     * Signs in first so the activity starts with a user; a null calendar leaves the extra out
     * entirely instead of putting null.
     */
    private fun launch(calendar: CalendarAcademicParcel?) {
        appRule.signIn()
        val intent = Intent(appRule.context, CalendarAcademicEventListActivity::class.java)
        calendar?.let { intent.putExtra("CALENDAR_ACADEMIC_PARCEL", it) }
        // onActivity keeps the instance so later helpers can reach its view model, nav controller
        // and window.
        ActivityScenario.launch<CalendarAcademicEventListActivity>(intent).onActivity { activity = it }
        compose.waitForIdle()
    }

    /**
     * Resolving through the activity reaches the view model scoped to it, the one the screen
     * renders.
     */
    private fun viewModel() = activity.viewModel<CalendarAcademicEventListViewModel>().value

    /**
     * Depth-first search of the view tree: returns this view if it is a WebView, otherwise the
     * first WebView found among the children in child order, or null.
     */
    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    @Test
    fun listsTheEventsShowsOneAndOpensItsLink() {
        launch(CalendarAcademicParcel("cal-2026", "Calendário 2026"))
        compose.waitFor("Rematrícula")
        // The expected order ev1, ev3, ev2 is not id order, so the order comes from the event
        // data, not the ids.
        assertEquals(listOf("ev1", "ev3", "ev2"), viewModel().uiState.events.map { it.id })
        assertTrue(compose.shown("Início das aulas") && compose.shown("16/03/2026 - 27/03/2026"))
        assertFalse(compose.shown("Formatura 2025"))

        // Selecting an event shows its description on the same screen.
        compose.click("Trancamento")
        assertTrue(compose.shown("Prazo para trancar disciplinas."))
        // The selected Trancamento event shows no link button.
        assertFalse(compose.shown("Abrir link"))
        // The tapped event replaces the one shown before.
        compose.onAllNodesWithText("Rematrícula")[0].performSemanticsAction(SemanticsActions.OnClick)
        // Lets the click reach the view model before its state is read.
        compose.waitForIdle()
        assertEquals("ev2", viewModel().uiState.selectedEvent?.id)
        assertTrue(compose.shown("Renove sua matrícula para o próximo semestre."))
        assertFalse(compose.shown("Prazo para trancar disciplinas."))

        compose.click("Abrir link")
        // Opening the link navigates the activity's nav host to calendarAcademicLinkFragment.
        assertEquals(R.id.calendarAcademicLinkFragment, activity.findNavController(R.id.calendar_academic_nav_host).currentDestination?.id)
        // The Robolectric shadow records the last URL handed to the WebView, which is found by
        // searching the whole decor view.
        assertEquals("https://calendario.example/rematricula", shadowOf(activity.window.decorView.webView()).lastLoadedUrl)
    }

    @Test
    fun withoutTheExtraTheListIsEmpty() {
        launch(null)
        // Without the parcel extra, the events list is empty and no seeded event text appears.
        assertTrue(viewModel().uiState.events.isEmpty())
        assertFalse(compose.shown("Rematrícula"))
    }
}
