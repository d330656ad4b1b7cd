/*
 * Runs the discipline exam flow on the seeded exams: list, introduction, attempt, backend scoring,
 * result, correction and back to the list with the new grade. Started activities are not followed
 * on their own; each test takes the last started intent and launches it, checking its target.
 * Other tests cover a finish with the backend stopped, which stays undelivered in the store. The
 * last test covers the answer, navigation, pending-question and font-size rules, read from the
 * attempt view model.
 */
package br.com.belsarel.exam.exam_discipline

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import attemptparcel.ExamDisciplineAttemptParcel
import br.com.belsarel.data.classroom.exam.ExamStatus
import br.com.belsarel.exam.confirm
import br.com.belsarel.exam.examSeed
import br.com.belsarel.exam.exams
import br.com.belsarel.exam.latestDialog
import br.com.belsarel.exam.launchStarted
import br.com.belsarel.exam.message
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_attempt.ui.ExamDisciplineAttemptActivity
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_correction.ui.ExamDisciplineCorrectionActivity
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_intro.ui.ExamDisciplineIntroActivity
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_list.ui.ExamDisciplineAvailableListActivity
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_result.ui.ExamDisciplineResultActivity
import br.com.belsarel.testing.AppRule
import br.com.belsarel.testing.click
import br.com.belsarel.testing.started
import br.com.belsarel.testing.until
import br.com.belsarel.testing.waitFor
import examfinish.FinishOrigin
import introparcel.ExamDisciplineIntroParcel
import listmodel.ExamDisciplineAvailableListParcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.AppScreen
import viewmodel.ExamDisciplineAttemptViewModel

@RunWith(AndroidJUnit4::class)
class ExamDisciplineTest {
    private val app = AppRule(examSeed)
    private val compose = createEmptyComposeRule()
    /**
     * RuleChain makes the app rule wrap the Compose rule, so the store and backend exist before
     * Compose starts.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private fun attempt(): ActivityScenario<ExamDisciplineAttemptActivity> {
        app.signIn()
        // Uses the same exam, package, student and discipline values that the introduction is
        // expected to put in its own parcel.
        val parcel = ExamDisciplineAttemptParcel("e1", "pkg-1", "student-1", null, "d1", false)
        return ActivityScenario.launch<ExamDisciplineAttemptActivity>(
            Intent(ApplicationProvider.getApplicationContext(), ExamDisciplineAttemptActivity::class.java)
                .putExtra(ExamDisciplineAttemptActivity.EXAM_DISCIPLINE_ATTEMPT_PARCEL_EXTRA, parcel),
        ).also { compose.waitFor("Quanto é 2+2?") }
    }

    /** Answers the first question right, the second wrong, leaves the third, and finishes through the dialog. */
    private fun answerTwoAndFinish(): ActivityScenario<ExamDisciplineAttemptActivity> = attempt().also {
        compose.click("4")
        compose.click("Próxima")
        compose.click("Rio de Janeiro")
        // q1 answered right, q2 answered wrong, and the third left blank, hence 2 of 3.
        compose.waitFor("Respondidas: 2 de 3")
        compose.click("Finalizar")
        with(latestDialog()) {
            assertEquals("Há questões sem resposta. Deseja finalizar mesmo assim?", message())
            confirm()
        }
    }

    @Test
    fun listLeadsToTheIntroductionWhichStartsTheAttempt() {
        app.signIn()
        ActivityScenario.launch<ExamDisciplineAvailableListActivity>(
            Intent(ApplicationProvider.getApplicationContext(), ExamDisciplineAvailableListActivity::class.java)
                .putExtra("EXAM_DISCIPLINE_AVAILABLE_LIST_PARCEL_EXTRA", ExamDisciplineAvailableListParcel("d1", "Matemática")),
        )
        compose.waitFor("Prova 1")
        compose.waitFor("Disponível")
        compose.waitFor("Realizada · nota 5.0") // Prova 2, delivered before
        compose.click("Prova 1")
        // The click only starts an intent; launchStarted checks it targets the introduction and
        // launches it.
        val intro = launchStarted<ExamDisciplineIntroActivity>()
        compose.waitFor("3 questões")
        compose.waitFor("Duração: 60 minutos")
        // Zero attempts used out of four allowed.
        compose.waitFor("Tentativas: 0 de 4")
        compose.click("Iniciar prova")
        val parcel = started().getParcelableExtra<ExamDisciplineAttemptParcel>("EXAM_DISCIPLINE_ATTEMPT_PARCEL_EXTRA")!!
        assertEquals(listOf("e1", "pkg-1", "student-1", "d1"), listOf(parcel.id, parcel.examPackageId, parcel.userId, parcel.referenceId))
        // Starting the attempt finishes the introduction.
        intro.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun attemptIsScoredByTheBackendAndCorrected() {
        val attempt = answerTwoAndFinish()
        // Waits for the stored exam to be marked delivered before reading it.
        until { app.exams().singleOrNull()?.delivered == true }
        val exam = app.exams().single()
        assertEquals(ExamStatus.FINISHED_BY_USER, exam.status)
        // Only the two answered questions have entries; the blank third has none.
        assertEquals(setOf("q1" to "q1a", "q2" to "q2a"), exam.answerSheet.target.answerSheetAnswers.map { it.questionId to it.answerId }.toSet())

        compose.waitForIdle()
        // Launched for result so the result code set when leaving the screen can be read at the
        // end.
        val result = ActivityScenario.launchActivityForResult<ExamDisciplineResultActivity>(started())
        attempt.close()
        // Only q1 was right, so 1 of 3 questions is correct and the expected grade is 3.3.
        compose.waitFor("Nota 3.3")
        compose.waitFor("1 de 3 questões certas")
        compose.click("Ver correção")
        launchStarted<ExamDisciplineCorrectionActivity>()
        compose.waitFor("Resposta certa")
        compose.waitFor("Resposta correta: 4")
        compose.click("Próxima")
        compose.waitFor("Resposta errada")
        compose.waitFor("Resposta correta: Brasília")
        compose.click("Nova tentativa")
        // An attempt started from the correction screen records that screen as its source.
        assertEquals(AppScreen.EXAM_DISCIPLINE_CORRECTION, started().getParcelableExtra<ExamDisciplineAttemptParcel>("EXAM_DISCIPLINE_ATTEMPT_PARCEL_EXTRA")!!.source)

        result.onActivity { @Suppress("DEPRECATION") it.onBackPressed() }
        // Leaving the result screen with back must set RESULT_OK.
        assertEquals(Activity.RESULT_OK, result.result.resultCode)
        // The list now shows the exam done, with its grade.
        ActivityScenario.launch<ExamDisciplineAvailableListActivity>(
            Intent(ApplicationProvider.getApplicationContext(), ExamDisciplineAvailableListActivity::class.java)
                .putExtra("EXAM_DISCIPLINE_AVAILABLE_LIST_PARCEL_EXTRA", ExamDisciplineAvailableListParcel("d1")),
        )
        compose.waitFor("Realizada · nota 3.3")
    }

    @Test
    fun finishedAttemptStaysInTheStoreWhenTheBackendIsUnreachable() {
        val scenario = attempt()
        compose.click("4")
        // Stopping the backend before finishing makes the delivery fail.
        app.backend.stop()
        // Finishing with the SYSTEM_ANDROID origin is expected to be stored as FINISHED_BY_SYSTEM.
        scenario.onActivity { it.viewModel<ExamDisciplineAttemptViewModel>().value.finishExam(FinishOrigin.SYSTEM_ANDROID) }
        // delivered never turns true here, so the wait is on the finish time being stamped.
        until { app.exams().single().finishedTimeInMilli > 0 }
        val exam = app.exams().single()
        assertFalse(exam.delivered)
        assertEquals(ExamStatus.FINISHED_BY_SYSTEM, exam.status)
        assertEquals("q1a", exam.answerSheet.target.answerSheetAnswers.single().answerId)
        assertTrue(app.backend.collection("deliveredExams").isEmpty())
    }

    @Test
    fun answerRules() {
        val scenario = attempt()
        val viewModel = { var vm: ExamDisciplineAttemptViewModel? = null; scenario.onActivity { vm = it.viewModel<ExamDisciplineAttemptViewModel>().value }; vm!! }
        compose.click("4")
        compose.click("5") // another answer replaces it
        // q1b is the id of the answer 5 to question 1.
        assertEquals("q1b", viewModel().answerMap.values.single()?.id)
        compose.click("5") // the same answer again clears it
        compose.waitFor("Respondidas: 0 de 3")
        // Clearing keeps the question's key with no answer, so the map still holds one entry while
        // zero are counted as answered.
        assertEquals(1, viewModel().answerMap.size)
        compose.click("3") // question numbers
        compose.waitFor("De que cor é o céu?")
        // Jumping to the last question shows the pending notice once, after which
        // showPendingQuestions is false.
        assertTrue(latestDialog().message().startsWith("Ainda há questões")) // pending notice on the last question, once
        assertFalse(viewModel().showPendingQuestions)
        compose.click("Anterior")
        compose.waitFor("Qual é a capital do Brasil?")
        compose.click("A+") // from the starting size to 16, then between 16 and 24
        assertEquals(16, viewModel().fontSize.value)
        compose.click("A+")
        assertEquals(24, viewModel().fontSize.value)
        compose.click("Finalizar")
        // Finishing with unanswered questions asks for confirmation; the dialog is left unanswered
        // here.
        assertEquals("Há questões sem resposta. Deseja finalizar mesmo assim?", latestDialog().message())
    }
}
