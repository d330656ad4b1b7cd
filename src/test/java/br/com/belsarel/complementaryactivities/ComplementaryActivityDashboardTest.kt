/*
 * Drives the complementary activities screens from onboarding to the dashboard of one course
 * enrollment, using backend data seeded from a JSON file. launch signs in and starts the activity
 * with an optional course parcel, and toDashboard taps through the onboarding buttons. The refresh
 * test adds records straight into the backend collection and pauses and resumes the activity. It
 * shows that the dashboard reloads only when the REFRESH flag in the current back stack entry's
 * saved state is true, and that the reload sets the flag back to false. Every test must call
 * launch, because close reads the scenario it sets.
 */
package br.com.belsarel.complementaryactivities

import model.ComplementaryActivityParcel
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.belsarel.R
import br.com.belsarel.complementaryactivities.complementary_activity_ui.ui.ComplementaryActivityActivity
import br.com.belsarel.testing.AppRule
import br.com.belsarel.testing.click
import br.com.belsarel.testing.waitFor
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import java.io.File

@RunWith(AndroidJUnit4::class)
class ComplementaryActivityDashboardTest {
    private val app = AppRule(File("stubs/server/seeds/complementary-activities.json"))
    private val compose = createEmptyComposeRule()
    /**
     * outerRule(app).around(compose) makes the app rule wrap the compose rule, so the app is ready
     * before Compose and torn down after it.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)
    private lateinit var scenario: ActivityScenario<ComplementaryActivityActivity>

    /**
     * Destroys the activity before the next test; scenario is lateinit, so it must have been set
     * by launch.
     */
    @After fun close() = scenario.close()

    private fun launch(parcel: ComplementaryActivityParcel?) {
        app.signIn()
        val intent = Intent(app.context, ComplementaryActivityActivity::class.java)
        parcel?.let { intent.putExtra(COMPLEMENTARY_ACTIVITY_PARCEL_EXTRA, it) }
        scenario = ActivityScenario.launch(intent)
    }

    /**
     * Counts nodes whose text equals the given text, so a test can assert zero instead of catching
     * a failed lookup.
     */
    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    private fun toDashboard() {
        // Taps, in order, the buttons the onboarding shows before the dashboard.
        compose.click("Próximo"); compose.click("Próximo"); compose.click("Começar")
    }

    /**
     * Moving a resumed scenario to STARTED pauses the activity, and moving it back to RESUMED
     * resumes it, which runs the screen's resume handling.
     */
    private fun resume() {
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
    }

    /**
     * Adds a PENDING record for student-1 and enrollment e1 straight into the backend, past the
     * app, so only a reload can show it; category is used as both the id and the category name.
     */
    private fun sendToStub(category: String) = app.backend.collection("complementaryActivities").add(JsonParser.parseString(
        """{"id": "$category", "userId": "student-1", "courseEnrollmentId": "e1", "categoryName": "$category", "hours": 8,
           "dateFrom": "2026-12-01", "dateTo": "2026-12-02", "status": "PENDING"}""").asJsonObject)

    @Test
    fun onboardingLeadsToTheDashboardOfTheCourse() {
        launch(ComplementaryActivityParcel("e1", "Administração", 100))
        compose.waitFor("O curso Administração exige 100 horas", substring = true)
        toDashboard()
        // 100 comes from the parcel's required hours; 20 is what the seeded records count toward
        // it.
        compose.waitFor("20 de 100 horas")
        compose.onNodeWithText("Monitoria").assertExists()
        compose.onNodeWithText("Aprovada").assertExists()
        compose.onNodeWithText("Palestra").assertExists()
        compose.onNodeWithText("Pendente").assertExists()
        assertEquals(0, count("Estágio"))
    }

    @Test
    fun dashboardReloadsOnceWhenRefreshIsPending() {
        launch(ComplementaryActivityParcel("e1", "Administração", 100))
        toDashboard()
        compose.waitFor("20 de 100 horas")
        sendToStub("Oficina")
        resume()
        // A plain resume does not reload, so the new record stays hidden.
        assertEquals(0, count("Oficina"))
        var handle: androidx.lifecycle.SavedStateHandle? = null
        // The flag lives in the saved state of the current back stack entry, which the dashboard
        // checks when it resumes.
        scenario.onActivity { handle = it.findNavController(R.id.complementary_activity_nav_host).currentBackStackEntry!!.savedStateHandle }
        handle!!["REFRESH"] = true
        resume()
        compose.waitFor("Oficina")
        // After reloading, the dashboard sets the flag back to false, so the next resume does not
        // reload again, as the Congresso check shows.
        assertEquals(false, handle!!.get<Boolean>("REFRESH"))
        sendToStub("Congresso")
        resume()
        assertEquals(0, count("Congresso"))
    }

    @Test
    fun missingCourseIsSaidOnTheDashboard() {
        launch(null)
        toDashboard()
        // With no parcel, the dashboard reports that no course was given and offers no button for
        // a new activity.
        compose.waitFor("Curso não informado.")
        assertEquals(0, count("Nova atividade"))
    }
}
