/*
 * Walks the complementary activity dispatch flow end to end. It goes from the dashboard through
 * category choice, an hour option, a date range picked on a custom calendar view, a photographed
 * receipt and a summary, then sending and the success screen. Before each test the app clock is
 * fixed to one day at noon and camera and storage permissions are granted; after it, the activity
 * closes and the system clock returns. Where Compose semantics don't reach, helpers work on the
 * view hierarchy or the activity's view model. tapDay clicks a day cell on the calendar pager's
 * current page, and the photo is written to the path the dispatch view model chose before a camera
 * result is faked. The remaining tests cover the period rule against today, system back from the
 * success screen, categories loading once per activity, and a course-not-found error being cleared
 * by the next load.
 */
package br.com.belsarel.complementaryactivities

import model.ComplementaryActivityParcel
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import br.com.belsarel.R
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.ComplementaryActivityDispatchViewModel
import br.com.belsarel.complementaryactivities.complementary_activity_ui.ui.ComplementaryActivityActivity
import br.com.belsarel.presentation.ui.calendardaterangepicker.customviews.DateRangeCalendarView
import br.com.belsarel.testing.AppRule
import br.com.belsarel.testing.click
import br.com.belsarel.testing.waitFor
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.robolectric.Shadows.shadowOf
import time.Clock

@RunWith(AndroidJUnit4::class)
class ComplementaryActivityDispatchTest {
    private val app = AppRule(File("stubs/server/seeds/complementary-activities.json"))
    private val compose = createEmptyComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)
    private lateinit var scenario: ActivityScenario<ComplementaryActivityActivity>

    @Before fun today() {
        val zone = ZoneId.systemDefault()
        // Clock.source is the app's time source; fixing it in the system zone makes today the same
        // on every run, so the period rule can be tested by day number.
        Clock.source = java.time.Clock.fixed(LocalDate.of(2026, 12, 16).atTime(12, 0).atZone(zone).toInstant(), zone)
        // Granting these up front means the camera step has no permission left to request.
        shadowOf(app.context as android.app.Application).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }

    @After fun close() {
        scenario.close()
        // Restores the system clock so code running after this test sees real time again.
        Clock.source = java.time.Clock.systemDefaultZone()
    }

    /**
     * Signs in, launches with a parcel for the given enrollment requiring 100 hours, then taps
     * through the onboarding.
     */
    private fun launch(enrollment: String) {
        app.signIn()
        scenario = ActivityScenario.launch(Intent(app.context, ComplementaryActivityActivity::class.java)
            .putExtra(COMPLEMENTARY_ACTIVITY_PARCEL_EXTRA, ComplementaryActivityParcel(enrollment, "Administração", 100)))
        compose.click("Próximo"); compose.click("Próximo"); compose.click("Começar")
    }

    /**
     * Waits for the dashboard before tapping Nova atividade, then waits for a category name to
     * show that the list has loaded.
     */
    private fun toCategories() {
        launch("e1")
        compose.waitFor("20 de 100 horas")
        compose.click("Nova atividade")
        compose.waitFor("Curso livre")
    }

    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    /**
     * Flattens the view tree depth-first into a lazy sequence, this view first and then each
     * child's subtree in child order.
     */
    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    /** Taps day [day] of the month the calendar shows. */
    private fun tapDay(day: Int) {
        // Runs on the main thread: finds the only DateRangeCalendarView in the window and its
        // pager, then the page of the month being shown.
        scenario.onActivity { activity ->
            val pager = activity.window.decorView.all().filterIsInstance<DateRangeCalendarView>().single()
                .findViewById<ViewPager>(R.id.vpCalendar)!!
            // findViewWithTag compares with equals, so the page must be tagged with its position,
            // matching pager.currentItem.
            val page = pager.findViewWithTag<View>(pager.currentItem)
            (page.all().filterIsInstance<TextView>().single { it.text == "$day" }.parent as View).performClick()
        }
        // Lets Compose handle the state the click produced before the next assertion.
        compose.waitForIdle()
    }

    /**
     * onActivity runs on the main thread, so the view model is captured into a local variable
     * there and returned afterwards; it is the instance scoped to the activity.
     */
    private fun dispatchViewModel(): ComplementaryActivityDispatchViewModel {
        var vm: ComplementaryActivityDispatchViewModel? = null
        scenario.onActivity { vm = it.viewModel<ComplementaryActivityDispatchViewModel>().value }
        return vm!!
    }

    /** Sends a free course of 10 hours with a photographed receipt; the success screen shows. */
    private fun sendACourse() {
        toCategories()
        compose.click("Curso livre")
        compose.click("10 horas")
        // Day 7 then day 13 form the range; both fall before the fixed today, so the period is
        // accepted.
        tapDay(7)
        tapDay(13)
        compose.waitFor("07/12/2026 a 13/12/2026")
        compose.click("Continuar")
        compose.click("Adicionar comprovante")
        compose.click("Tirar foto")
        // No camera runs in the test, so the test fills the file at the path the view model
        // prepared; this text is later checked after Base64 decoding.
        File(dispatchViewModel().imageState.imagePath!!).writeText("photo of the certificate")
        scenario.onActivity {
            val shadow = shadowOf(it)
            // Answers the captured camera intent with RESULT_OK and no data, as if the photo had
            // been saved to the prepared path.
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        }
        // The attached receipt shows as a file name containing .jpg.
        compose.waitFor(".jpg", substring = true)
        compose.click("Continuar")
        compose.waitFor("Resumo")
        compose.onNodeWithText("Curso livre").assertExists()
        compose.onNodeWithText("10 horas").assertExists()
        compose.click("Enviar")
        compose.waitFor("Atividade enviada!")
    }

    @Test
    fun sendsAnActivityWithAReceiptAndTheDashboardListsItPending() {
        sendACourse()
        // last() is the record the app has just sent.
        val sent = app.backend.collection("complementaryActivities").last()
        // Every field is read with asString, so hours 10 matches whether the JSON holds it as a
        // number or as text.
        assertEquals(listOf("Curso livre", "10", "2026-12-07", "2026-12-13", "PENDING"),
            listOf("categoryName", "hours", "dateFrom", "dateTo", "status").map { sent[it].asString })
        val receipt = sent["files"].asJsonArray.single().asJsonObject
        // The receipt content travels Base64-encoded, and decoding gives back exactly the text
        // written to the photo file.
        assertEquals("photo of the certificate", String(Base64.getDecoder().decode(receipt["content"].asString)))
        compose.click("Continuar")
        compose.waitFor("Curso livre")
        // Two Pendente entries, the seeded one and the new one, while the total stays 20 of 100,
        // so pending hours are not added to it.
        assertEquals(2, count("Pendente"))
        compose.onNodeWithText("20 de 100 horas").assertExists()
    }

    @Test
    fun backFromTheSuccessScreenEndsTheDispatchAsContinueDoes() {
        sendACourse()
        // System back on the success screen must land on the dashboard, just as Continuar does.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitFor("Curso livre")
        assertEquals(2, count("Pendente"))
        assertEquals(0, count("Enviar"))
        // Exactly one Curso livre record, so going back did not send the activity twice.
        assertEquals(1, app.backend.collection("complementaryActivities").count { it["categoryName"].asString == "Curso livre" })
    }

    @Test
    fun periodEndingAfterTodayKeepsTheStepFromGoingOn() {
        toCategories()
        compose.click("Monitoria")
        compose.click("5 horas")
        // The picker asks for the first day first, then for the last.
        compose.onNodeWithText("Toque no primeiro dia da atividade.").assertExists()
        tapDay(14)
        compose.onNodeWithText("Toque no último dia da atividade.").assertExists()
        tapDay(20)
        // Day 20 lies after the fixed today, day 16, so the range is refused and Continuar stays
        // disabled.
        compose.waitFor("O período não pode terminar depois de hoje.")
        compose.onNodeWithText("Continuar").assertIsNotEnabled()
        tapDay(10) // after a whole range, a tap starts again
        // Day 16 is today itself, which is allowed, so the error goes away.
        tapDay(16)
        compose.onNodeWithText("Continuar").assertIsEnabled()
        assertEquals(0, count("O período não pode terminar depois de hoje."))
    }

    @Test
    fun categoriesLoadOncePerActivity() {
        toCategories()
        // A category added after the list has loaded must not appear on coming back, because
        // categories load once per activity.
        app.backend.collection("complementaryCategories") += JsonParser.parseString(
            """{"id": 4, "courseEnrollmentId": "e1", "name": "Voluntariado", "hourOptions": [8]}""").asJsonObject
        compose.click("Monitoria")
        // The back button is found by its content description, not by text.
        compose.onNodeWithContentDescription("Voltar").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        compose.onNodeWithText("Palestra").assertExists()
        assertEquals(0, count("Voluntariado"))
    }

    @Test
    fun categoryLoadErrorIsSaidThenClearedOnTheNextLoad() {
        launch("e9") // a course the student does not have
        // The course-not-found error already shows on the dashboard before any navigation.
        compose.waitFor("Curso não encontrado.")
        scenario.onActivity {
            // Navigates straight to the category step with a parcel for e9, skipping the dashboard
            // button.
            it.findNavController(R.id.complementary_activity_nav_host).navigate(R.id.dispatchCategoriesFragment,
                bundleOf(COMPLEMENTARY_ACTIVITY_PARCEL_EXTRA to ComplementaryActivityParcel("e9", "Direito", 60)))
        }
        compose.waitFor("Curso não encontrado.")
        // Loading ends on error, so isLoading is false while the message shows.
        assertEquals(false, dispatchViewModel().uiState.isLoading)
        // From here on, the backend knows enrollment e9 for this student and one category for it.
        app.backend.collection("complementaryCourses") += JsonParser.parseString(
            """{"userId": "student-1", "courseEnrollmentId": "e9", "courseName": "Direito", "requiredHours": 60}""").asJsonObject
        app.backend.collection("complementaryCategories") += JsonParser.parseString(
            """{"id": 9, "courseEnrollmentId": "e9", "name": "Júri simulado", "hourOptions": [4]}""").asJsonObject
        // Pausing and resuming starts the next load, and its success must clear the earlier error.
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitFor("Júri simulado")
        assertEquals(0, count("Curso não encontrado."))
    }
}
