/*
 * Tests ScheduleExamSyncLocallyDoneExamsWorker, built through Koin's worker factory as the app
 * builds it, against the backend AppRule starts. Each test starts with three stored exams: one
 * finished with an answer sheet, one started but unfinished, and one finished and already
 * delivered. With a token the backend issued, only the finished, undelivered exam is sent and the
 * worker gives success. With a token it never issued, the worker gives retry and nothing changes
 * locally or on the backend.
 */
package br.com.belsarel.schedule_exam_interactors.workers

import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ListenableWorker.Result
import br.com.belsarel.data.classroom.exam.AnswerSheet
import br.com.belsarel.data.classroom.exam.AnswerSheetAnswer
import br.com.belsarel.data.classroom.exam.Exam
import br.com.belsarel.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ScheduleExamSyncLocallyDoneExamsWorkerTest {
    @get:Rule val app = AppRule()

    /**
     * A getter, so each call takes the box from the current store, which AppRule closes and
     * deletes after every test.
     */
    private val exams get() = app.store.boxFor(Exam::class.java)
    private fun exam(id: String) = exams.all.single { it.id == id }

    @Before
    fun storeExams() {
        val sheet = AnswerSheet(grade = 7f)
        sheet.answerSheetAnswers += listOf(AnswerSheetAnswer(questionId = "q1", answerId = "a1"), AnswerSheetAnswer(questionId = "q2", answerId = "a3"))
        // Each answer points back to its sheet, so the relation is set from both sides before the
        // exams are stored.
        sheet.answerSheetAnswers.forEach { it.answerSheet.target = sheet }
        exams.put(
            Exam(id = "done", scheduledExamId = "s1", startedTimeInMilli = 1_000L, finishedTimeInMilli = 2_000L).apply { answerSheet.target = sheet },
            Exam(id = "open", scheduledExamId = "s2", startedTimeInMilli = 1_000L),
            Exam(id = "sent", scheduledExamId = "s3", finishedTimeInMilli = 2_000L, delivered = true),
        )
    }

    @Test
    fun deliversFinishedExamsWithTheirAnswers() {
        app.signIn()
        assertEquals(Result.success(), app.runWorker<ScheduleExamSyncLocallyDoneExamsWorker>())
        assertTrue(exam("done").delivered)
        assertEquals(7f, exam("done").answerSheet.target.grade)
        assertFalse(exam("open").delivered)
        // single() also proves that neither the unfinished exam nor the already delivered one was
        // sent.
        val delivery = app.backend.collection("deliveredExams").single()
        assertEquals(listOf("done", "s1", "student-1"), listOf("examId", "scheduledExamId", "userId").map { delivery[it].asString })
        // Answers are compared as a set of question:answer pairs, so their order in the payload
        // does not matter.
        assertEquals(setOf("q1:a1", "q2:a3"), delivery["answers"].asJsonArray.map { it.asJsonObject.let { a -> a["questionId"].asString + ":" + a["answerId"].asString } }.toSet())
    }

    @Test
    fun failedDeliveryLeavesTheExamAndRetries() {
        // The user is still stored, but with a token the backend did not issue, so the delivery
        // call fails.
        app.signIn(token = "never-issued")
        assertEquals(Result.retry(), app.runWorker<ScheduleExamSyncLocallyDoneExamsWorker>())
        assertFalse(exam("done").delivered)
        assertTrue(app.backend.collection("deliveredExams").isEmpty())
    }
}
