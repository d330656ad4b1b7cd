/*
 * Keeps exam rounds in ObjectBox and talks to the exam API. createRound stores a new round,
 * saveAnswers replaces its answer sheet, and finish stamps the round, saves it, then tries deliver
 * and markDelivered. A round that finish saved but could not deliver keeps delivered false and a
 * finish time above zero. Those are the conditions locallyDoneExams queries, so the sync worker
 * can send it later.
 */
package br.com.belsarel.schedule_exam_interactors

import br.com.belsarel.data.classroom.exam.AnswerSheet
import br.com.belsarel.data.classroom.exam.AnswerSheetAnswer
import br.com.belsarel.data.classroom.exam.Exam
import br.com.belsarel.data.classroom.exam.ExamAnswer
import br.com.belsarel.data.classroom.exam.ExamQuestion
import br.com.belsarel.data.classroom.exam.ExamStatus
import br.com.belsarel.data.classroom.exam.Exam_
import io.objectbox.BoxStore
import java.io.IOException
import retrofit2.HttpException
import time.Clock

class ScheduleExamRepository(private val api: ScheduleExamApi, private val store: BoxStore) {
    /**
     * A getter, so each use asks the store for the Exam box.
     */
    private val box get() = store.boxFor(Exam::class.java)

    /** Exams finished on the device and not yet delivered. */
    fun locallyDoneExams(): List<Exam> =
        box.query(Exam_.delivered.equal(false).and(Exam_.finishedTimeInMilli.greater(0L))).build().use { it.find() }

    /**
     * A round with no answer sheet is sent with an empty answers list; the status goes as its enum
     * name.
     */
    suspend fun deliver(exam: Exam) = api.deliver(exam.id, ExamDelivery(
        exam.scheduledExamId, exam.assignmentId, exam.startedTimeInMilli, exam.finishedTimeInMilli, exam.userLat, exam.userLng,
        exam.answerSheet.target?.answerSheetAnswers.orEmpty().map { DeliveredAnswer(it.questionId, it.answerId) }, exam.status.name,
    ))

    fun markDelivered(exam: Exam) {
        // copy makes a new Exam, so the sheet's target id is set on it again and the stored copy
        // points at the same answer sheet.
        box.put(exam.copy(delivered = true).also { it.answerSheet.targetId = exam.answerSheet.targetId })
    }

    suspend fun disciplineExams(disciplineId: String) = api.disciplineExams(disciplineId)
    suspend fun examInfo(examId: String) = api.examInfo(examId)
    suspend fun learningUnitExam(learningUnitId: String) = api.learningUnitExam(learningUnitId)
    suspend fun result(roundId: String) = api.result(roundId)

    /** Asks the backend for a new round of [examId] and keeps it in the store, started now, with its questions and answers. */
    suspend fun createRound(examId: String, request: RoundRequest): Exam {
        // If this request fails, no Exam is built or stored.
        val round = api.createRound(examId, request)
        val exam = Exam(
            id = round.id, parentId = round.examId, scheduledExamId = request.referenceId.orEmpty(), name = round.name,
            assignmentId = request.assignmentId.orEmpty(), durationInMinutes = round.durationInMinutes, startedTimeInMilli = Clock.now(),
        )
        // Each answer points back to its question and each question to the exam; the single put
        // below stores the exam with these relations.
        round.questions.forEach { roundQuestion ->
            val question = ExamQuestion(id = roundQuestion.id, examId = round.id, description = roundQuestion.description, statement = roundQuestion.statement, number = roundQuestion.number)
            roundQuestion.answers.forEach { question.answers.add(ExamAnswer(id = it.id, questionId = roundQuestion.id, description = it.description).apply { examQuestion.target = question }) }
            question.examOriginal.target = exam
            exam.questions.add(question)
        }
        box.put(exam)
        return exam
    }

    /** Keeps the student's answers (question id to answer id; null when cleared) as the round's answer sheet. */
    fun saveAnswers(exam: Exam, answers: Map<String, String?>) = store.runInTx {
        // Runs in one transaction, so removing the old sheet and its answers and storing the new
        // one happen together.
        exam.answerSheet.target?.let { old ->
            store.boxFor(AnswerSheetAnswer::class.java).remove(old.answerSheetAnswers)
            store.boxFor(AnswerSheet::class.java).remove(old)
        }
        val sheet = AnswerSheet()
        // Null answer ids are skipped: {q1 to a2, q2 to null} gives a sheet with the single answer
        // q1 to a2.
        answers.forEach { (questionId, answerId) ->
            if (answerId != null) sheet.answerSheetAnswers.add(AnswerSheetAnswer(questionId = questionId, answerId = answerId).apply { answerSheet.target = sheet })
        }
        exam.answerSheet.target = sheet
        box.put(exam)
    }

    /**
     * Closes the round on the device with its answers, then sends it; when the backend cannot be reached it stays
     * undelivered for ScheduleExamSyncLocallyDoneExamsWorker. Returns whether it was delivered.
     */
    suspend fun finish(exam: Exam, answers: Map<String, String?>, status: ExamStatus): Boolean {
        exam.finishedTimeInMilli = Clock.now()
        exam.status = status
        // saveAnswers puts the exam, so the finish time and status are stored before delivery is
        // tried.
        saveAnswers(exam, answers)
        return try {
            deliver(exam)
            markDelivered(exam)
            true
        } catch (e: IOException) {
            // A network or HTTP failure leaves the exam undelivered for the worker; other
            // exceptions propagate.
            false
        } catch (e: HttpException) {
            false
        }
    }
}
