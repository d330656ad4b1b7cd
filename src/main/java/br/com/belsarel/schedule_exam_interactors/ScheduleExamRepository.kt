package br.com.belsarel.schedule_exam_interactors

import br.com.belsarel.data.classroom.exam.Exam
import br.com.belsarel.data.classroom.exam.Exam_
import io.objectbox.BoxStore

class ScheduleExamRepository(private val api: ScheduleExamApi, private val store: BoxStore) {
    private val box get() = store.boxFor(Exam::class.java)

    /** Exams finished on the device and not yet delivered. */
    fun locallyDoneExams(): List<Exam> =
        box.query(Exam_.delivered.equal(false).and(Exam_.finishedTimeInMilli.greater(0L))).build().use { it.find() }

    suspend fun deliver(exam: Exam) = api.deliver(exam.id, ExamDelivery(
        exam.scheduledExamId, exam.assignmentId, exam.startedTimeInMilli, exam.finishedTimeInMilli, exam.userLat, exam.userLng,
        exam.answerSheet.target?.answerSheetAnswers.orEmpty().map { DeliveredAnswer(it.questionId, it.answerId) },
    ))

    fun markDelivered(exam: Exam) {
        box.put(exam.copy(delivered = true).also { it.answerSheet.targetId = exam.answerSheet.targetId })
    }
}
