/*
 * Tests the enrollment certificate screen, launched with a course enrollment id. A request must
 * create exactly one backend record for the signed-in student and navigate to the protocol
 * fragment, which shows the protocol the backend generated. An unknown id shows an error with the
 * request button disabled and sends nothing, and back on the first step finishes the activity.
 * Rule order puts the app rule around Compose, so seeding exists before launch.
 */
package br.com.belsarel.enrollment

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.belsarel.R
import br.com.belsarel.enrollment.enrollment.enrollment_ui.ui_enrollment_certificate.EnrollmentCertificateActivity
import br.com.belsarel.stub.AnalyticsTracker
import br.com.belsarel.testing.AppRule
import br.com.belsarel.testing.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class EnrollmentCertificateActivityTest {
    @get:Rule(order = 0)
    val appRule = AppRule(File("stubs/server/seeds/certificate.json"))
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()
    private lateinit var activity: EnrollmentCertificateActivity

    private fun launch(courseEnrollmentId: String) {
        appRule.signIn()
        val intent = Intent(appRule.context, EnrollmentCertificateActivity::class.java).putExtra("courseEnrollmentId", courseEnrollmentId)
        // onActivity keeps the instance so later assertions can read its nav controller and
        // finishing state.
        ActivityScenario.launch<EnrollmentCertificateActivity>(intent).onActivity { activity = it }
    }

    @Test
    fun requestingShowsTheProtocolTheBackendMade() {
        launch("ce-100")
        // Waiting for part of the course name confirms the enrollment loaded before the button is
        // pressed.
        compose.waitFor("Direito", substring = true)
        compose.onNodeWithText("Solicitar declaração").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitFor("Protocolo", substring = true)
        val request = appRule.backend.collection("certificateRequests").single()
        assertEquals("ce-100" to "student-1", request["courseEnrollmentId"].asString to request["userId"].asString)
        // The expected text is built from the stored request, so the screen must show the protocol
        // the backend made.
        compose.onNodeWithText("Protocolo ${request["protocol"].asString}").assertExists()
        assertEquals(R.id.enrollmentCertificateProtocolFragment, activity.findNavController(R.id.enrollment_certificate_nav_host).currentDestination?.id)
        // The request must leave ENROLLMENT_LINK as the latest analytics event.
        assertEquals("ENROLLMENT_LINK", GlobalContext.get().get<AnalyticsTracker>().events.last())
    }

    @Test
    fun anUnknownEnrollmentShowsTheError() {
        launch("ce-999")
        compose.waitFor("Matrícula não encontrada.", substring = true)
        compose.onNodeWithText("Solicitar declaração").assertIsNotEnabled()
        // With the button disabled, no certificate request reaches the backend.
        assertTrue(appRule.backend.collection("certificateRequests").isEmpty())
    }

    @Test
    fun backOnTheRequestClosesTheActivity() {
        launch("ce-100")
        compose.waitFor("Direito", substring = true)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        assertTrue(activity.isFinishing)
    }
}
