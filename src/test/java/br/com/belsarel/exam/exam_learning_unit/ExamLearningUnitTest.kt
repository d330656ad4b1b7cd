/*
 * Drives the learning-unit exam screens under Robolectric: intro, attempt, result and correction
 * activities are launched with their parcel extras against a seeded app, and Compose checks follow
 * the on-screen text. Screens hand off to one another through started intents. The tests read
 * those intents back with started() and relaunch the next screen themselves, so each step of the
 * flow can be checked on its own. All tests but one sign in first. The global Clock.source is
 * shifted to run the exam timer out, and it is restored after every test.
 */
package br.com.belsarel.exam.exam_learning_unit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Parcelable
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import attemptparcel.ExamLearningUnitAttemptParcel
import attemptviewmodel.ExamLearningUnitAttemptViewModel
import br.com.belsarel.data.classroom.exam.ExamStatus
import br.com.belsarel.exam.confirm
import br.com.belsarel.exam.examSeed
import br.com.belsarel.exam.exams
import br.com.belsarel.exam.latestDialog
import br.com.belsarel.exam.message
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_attempt.ui.ExamLearningUnitAttemptActivity
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_correction.ui.ExamLearningUnitCorrectionActivity
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_intro.ui.ExamLearningUnitIntroActivity
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_result.ui.ExamLearningUnitResultActivity
import br.com.belsarel.testing.AppRule
import br.com.belsarel.testing.click
import br.com.belsarel.testing.started
import br.com.belsarel.testing.until
import br.com.belsarel.testing.waitFor
import correctionparcel.ExamLearningUnitCorrectionParcel
import examfinish.FinishedReason
import introparcel.ExamDisciplineIntroParcel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import resultdata.ExamLearningUnitResultParcel
import time.Clock

@RunWith(AndroidJUnit4::class)
class ExamLearningUnitTest {
    /**
     * App rule built on examSeed; it is the outer rule of the chain below.
     */
    private val app = AppRule(examSeed)
    private val compose = createEmptyComposeRule()
    /**
     * The chain fixes the order: the app rule starts before the Compose rule and ends after it, so
     * every activity that a Compose wait drives runs against an app that is already set up.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    @After
    fun resetClock() {
        // Clock.source is global, and answerRulesNoticeOnceAndSystemFinish moves it 31 minutes
        // ahead. Without this reset, the offset would carry into later tests and could run out the
        // timer of their attempts.
        Clock.source = java.time.Clock.systemDefaultZone()
    }

    /**
     * Builds an explicit intent to A, which must be reified for A::class.java. The parcel goes in
     * only when a key is given; with no key the intent has no extra. With forResult the scenario
     * is started with launchActivityForResult, so it can report a result code later.
     */
    private inline fun <reified A : Activity> launch(key: String? = null, parcel: Parcelable? = null, forResult: Boolean = false): ActivityScenario<A> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), A::class.java).apply { key?.let { putExtra(it, parcel) } }
        return if (forResult) ActivityScenario.launchActivityForResult(intent) else ActivityScenario.launch(intent)
    }

    /**
     * Opens the attempt for exam lu-e1 in unit lu1 and returns only once the first question is
     * shown, so callers can click answers at once.
     */
    private fun attempt() = launch<ExamLearningUnitAttemptActivity>("EXAM_LEARNING_UNIT_ATTEMPT_PARCEL_EXTRA", ExamLearningUnitAttemptParcel("lu-e1", "lu1"))
        .also { compose.waitFor("Metade de 10?") }

    @Test
    fun introductionLeadsToTheAttemptAndTellsWhenOffline() {
        app.signIn()
        // The intro parcel carries a null exam id and only the unit id. The attempt parcel it
        // starts must still name exam lu-e1.
        val intro = launch<ExamLearningUnitIntroActivity>("EXAM_DISCIPLINE_INTRO_PARCEL_EXTRA", ExamDisciplineIntroParcel(null, "lu1"))
        compose.waitFor("Prova da unidade 1")
        compose.waitFor("Duração: 30 minutos")
        compose.click("Iniciar prova")
        val parcel = started().getParcelableExtra<ExamLearningUnitAttemptParcel>("EXAM_LEARNING_UNIT_ATTEMPT_PARCEL_EXTRA")!!
        assertEquals(ExamLearningUnitAttemptParcel("lu-e1", "lu1"), parcel)
        // Starting the attempt must also finish the intro.
        intro.onActivity { assertTrue(it.isFinishing) }
        intro.close()
        val connectivity = app.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the ConnectivityManager reports offline, so a fresh intro must
        // show the no-connection text.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        launch<ExamLearningUnitIntroActivity>("EXAM_DISCIPLINE_INTRO_PARCEL_EXTRA", ExamDisciplineIntroParcel(null, "lu1"))
        compose.waitFor("Sem conexão com a internet.")
    }

    @Test
    fun attemptWithOneUnansweredIsScoredThenCorrected() {
        app.signIn()
        val attempt = attempt()
        compose.click("cinco")
        compose.click("Próxima")
        compose.click("três")
        compose.click("Finalizar")
        // One of the three questions was left blank, so finishing asks for confirmation first.
        with(latestDialog()) {
            assertEquals("Há questões sem resposta. Deseja finalizar mesmo assim?", message())
            confirm()
        }
        // Delivery runs asynchronously, so the test polls until the single stored exam is marked
        // delivered before it reads the started result intent.
        until { app.exams().singleOrNull()?.delivered == true }
        compose.waitForIdle()
        val parcel = started().getParcelableExtra<ExamLearningUnitResultParcel>("EXAM_LEARNING_UNIT_RESULT_PARCEL_EXTRA")!!
        // A finish the student confirms is reported as MANUAL; the timeout path in the last test
        // reports AUTOMATIC.
        assertEquals(FinishedReason.MANUAL, parcel.reason)
        attempt.close()

        // Launched for a result, so the result code can be checked after back.
        val result = launch<ExamLearningUnitResultActivity>("EXAM_LEARNING_UNIT_RESULT_PARCEL_EXTRA", parcel, forResult = true)
        // Two right out of three gives 2 / 3 × 10 = 6.67, shown as 6.7.
        compose.waitFor("Nota 6.7")
        compose.waitFor("2 de 3 questões certas")
        compose.click("Ver correção")
        val correction = started()
        result.onActivity { @Suppress("DEPRECATION") it.onBackPressed() }
        // Back from the result screen must end it with RESULT_OK.
        assertEquals(Activity.RESULT_OK, result.result.resultCode)

        // On a phone no question is shown until one is chosen; right ones are marked.
        ActivityScenario.launch<ExamLearningUnitCorrectionActivity>(correction)
        compose.waitFor("3")
        // The ✓ marks question 1 as answered right; choosing it opens that question.
        compose.click("1 ✓")
        compose.waitFor("Resposta correta: cinco")
        compose.click("Próxima")
        // Two steps forward reach question 3, which was left blank. It counts as wrong, and its
        // right answer is still shown.
        compose.click("Próxima")
        compose.waitFor("Resposta correta: catorze")
        compose.waitFor("Resposta errada")
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletCorrectionShowsTheFirstQuestionAndScoreCloses() {
        app.signIn()
        // use closes the correction scenario once its first question shows, before the result
        // screen opens.
        launch<ExamLearningUnitCorrectionActivity>("EXAM_LEARNING_UNIT_CORRECTION_PARCEL_EXTRA", ExamLearningUnitCorrectionParcel("round-2"))
            .use { compose.waitFor("Quanto é 3x3?") }
        val result = launch<ExamLearningUnitResultActivity>("EXAM_LEARNING_UNIT_RESULT_PARCEL_EXTRA", ExamLearningUnitResultParcel("round-2"))
        compose.waitFor("Nota 5.0")
        compose.click("Fechar")
        result.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun withoutTheirExtraScreensShowNothing() {
        // Each of these three screens, launched without its parcel extra, must leave the content
        // view with no children.
        listOf(ExamLearningUnitIntroActivity::class.java, ExamLearningUnitAttemptActivity::class.java, ExamLearningUnitCorrectionActivity::class.java).forEach {
            ActivityScenario.launch<Activity>(Intent(app.context, it)).use { scenario ->
                scenario.onActivity { activity -> assertEquals(0, activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount) }
            }
        }
        // The result screen is only launched and closed without its extra; the launch must not
        // throw, and nothing about its content is asserted.
        ActivityScenario.launch<ExamLearningUnitResultActivity>(Intent(app.context, ExamLearningUnitResultActivity::class.java)).close()
    }

    @Test
    fun answerRulesNoticeOnceAndSystemFinish() {
        app.signIn()
        val scenario = attempt()
        // Fetches the attempt's Koin view model on the main thread each time it is called, so each
        // assertion reads the current state.
        val viewModel = { var vm: ExamLearningUnitAttemptViewModel? = null; scenario.onActivity { vm = it.viewModel<ExamLearningUnitAttemptViewModel>().value }; vm!! }
        compose.click("cinco")
        compose.click("cinco") // the same answer again clears it, the question stays a key
        // After the double click, the answers map holds exactly one entry, and its value is null.
        assertEquals(listOf(null), viewModel().answers.values.toList())
        assertEquals(0, viewModel().uiState.answeredCount)
        // With question 1 answered, jumping straight to question 3 leaves question 2 blank, which
        // raises the unanswered notice.
        compose.click("dois")
        compose.click("3")
        compose.waitFor("Dobro de 7?")
        assertEquals("Ainda há questões sem resposta.", latestDialog().message())
        latestDialog().confirm()
        // Moving back and forward again must not show the notice a second time.
        compose.click("Anterior")
        compose.click("Próxima")
        assertEquals(1, ShadowDialog.getShownDialogs().size) // the notice shows once
        // The time runs out: the system finishes the attempt.
        Clock.source = java.time.Clock.offset(java.time.Clock.systemDefaultZone(), Duration.ofMinutes(31))
        compose.mainClock.advanceTimeBy(2000)
        compose.waitForIdle()
        assertEquals("O tempo da prova acabou e ela será finalizada.", latestDialog().message())
        latestDialog().confirm()
        until { app.exams().singleOrNull()?.delivered == true }
        // A timeout finish is stored as FINISHED_BY_SYSTEM.
        assertEquals(ExamStatus.FINISHED_BY_SYSTEM, app.exams().single().status)
        compose.waitForIdle()
        assertEquals(FinishedReason.AUTOMATIC, started().getParcelableExtra<ExamLearningUnitResultParcel>("EXAM_LEARNING_UNIT_RESULT_PARCEL_EXTRA")!!.reason)
    }
}
