/*
 * Robolectric tests of the campus step of exam scheduling, run against a backend seeded from the
 * schedule-campi file. openCampi signs in, grants fine location, optionally feeds a GPS fix,
 * launches ScheduleExamActivity and opens the campus picker. Each test then checks both what the
 * screen shows and the view model's campiState. The view model is fetched through Koin from inside
 * the running activity, so it is the instance the screen renders.
 */
package br.com.belsarel.schedule

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.belsarel.schedule.schedule_exam.ui_schedule_exam.CampiState
import br.com.belsarel.schedule.schedule_exam.ui_schedule_exam.ScheduleExamViewModel
import br.com.belsarel.schedule.schedule_exam.ui_schedule_exam.ui.ScheduleExamActivity
import br.com.belsarel.testing.AppRule
import br.com.belsarel.testing.click
import br.com.belsarel.testing.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ScheduleExamSelectCampiTest {
    @get:Rule
    val app = AppRule(File("stubs/server/seeds/schedule-campi.json"))
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Set only by openCampi; close() checks it because a test that fails before launch leaves it
     * uninitialised.
     */
    private lateinit var scenario: ActivityScenario<ScheduleExamActivity>

    @After
    fun close() {
        if (::scenario.isInitialized) scenario.close()
    }

    /** Opens the campus step, with the device at ([latitude], [longitude]) when given. */
    private fun openCampi(latitude: Double? = null, longitude: Double? = null) {
        app.signIn()
        // Both tests grant the permission, so the NoLocation state in the second test comes from
        // the absent fix and not from a missing permission.
        shadowOf(app.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        if (latitude != null && longitude != null) {
            // PlayServicesLocation takes the newest last known fix by time, so setting time to now
            // makes this fix the one it returns.
            shadowOf(app.context.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude
                this.longitude = longitude
                time = System.currentTimeMillis()
            })
        }
        scenario = ActivityScenario.launch(Intent(app.context, ScheduleExamActivity::class.java))
        // Waiting for the empty-choice text ensures the activity has composed before the button is
        // clicked.
        compose.waitFor("Nenhum polo escolhido")
        compose.click("Escolher polo")
    }

    private fun viewModel(): ScheduleExamViewModel {
        var viewModel: ScheduleExamViewModel? = null
        // onActivity runs the block on the main thread before returning, so viewModel is set by
        // the time it is read below.
        scenario.onActivity { viewModel = it.viewModel<ScheduleExamViewModel>().value }
        return viewModel!!
    }

    @Test
    fun listsTheCampiNearestFirstAndKeepsTheChosenOne() {
        openCampi(-23.5503, -46.6339) // Praça da Sé, São Paulo
        compose.waitFor("Polo Paulista")
        // The order comes from the view model itself: nearest campus to the given point first.
        val names = (viewModel().campiState as CampiState.Loaded).campi.map { it.campus.name }
        assertEquals(listOf("Polo Paulista", "Polo Santos", "Polo Campinas"), names)
        // The screen must keep that order too: each name's top edge in root coordinates grows down
        // the list, so sorting the tops leaves them unchanged.
        val tops = names.map { compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        assertEquals(tops.sorted(), tops)
        compose.click("Polo Santos")
        // The click reaches the view model: the selected campus is the one with id c3.
        assertEquals("c3", viewModel().selectedCampus?.id)
        // Going back closes the picker, and the step then shows the chosen campus's name.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitFor("Polo: Polo Santos")
    }

    @Test
    fun withoutALocationTheScreenSaysSo() {
        openCampi()
        compose.waitFor("Não sabemos onde você está. Ative a localização para ver os polos mais próximos.")
        assertEquals(CampiState.NoLocation, viewModel().campiState)
    }
}
