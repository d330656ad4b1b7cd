package br.com.belsarel.exam.ui_exam.exam_common

import br.com.belsarel.data.classroom.exam.Exam
import br.com.belsarel.schedule_exam_interactors.ExamInfo
import correctionmodel.ExamCorrectionQuestionUI
import examinfo.ExamInfoUI
import model.ExamAttemptAnswerUI
import model.ExamAttemptQuestionUI

/** The round's questions in order, as the attempt screens show them. */
fun Exam.questionsUI(): List<ExamAttemptQuestionUI> = questions.sortedBy { it.number }.mapIndexed { index, q ->
    ExamAttemptQuestionUI(q.id, index, q.number, q.statement, q.answers.map { ExamAttemptAnswerUI(it.id, q.id, it.description) })
}

/** When the round closes: its deadline, from its start and duration (0 when it has none). */
fun Exam.deadline(): Long = if (durationInMinutes > 0) startedTimeInMilli + durationInMinutes * 60_000L else 0L

data class ExamCorrectionUI(val name: String, val grade: Float?, val questions: List<ExamCorrectionQuestionUI>)

data class ExamCorrectionUIState(val isLoading: Boolean = true, val examCorrection: ExamCorrectionUI? = null, val error: String? = null)

fun ExamInfo.toUI() = ExamInfoUI(questionsAmount, durationInMinutes, id, examPackageId, userId, studyObjectivesNames, name, attemptsUsed)

data class ExamIntroUIState(val isLoading: Boolean = false, val info: ExamInfoUI? = null, val error: String? = null) {
    /** The state of a loaded introduction showing [info]. */
    fun copyAsInitial(info: ExamInfoUI?) = copy(isLoading = false, info = info, error = null)
}
