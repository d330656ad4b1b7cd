package correctionmodel

import model.ExamAttemptAnswerUI

/** A corrected question: the student's answer ([answerId], null when unanswered) and the right one. */
data class ExamCorrectionQuestionUI(
    val id: String,
    val index: Int,
    val number: Int,
    val statement: String,
    val answers: List<ExamAttemptAnswerUI>,
    val answerId: String?,
    val correctAnswerId: String?,
) {
    val isCorrect get() = answerId != null && answerId == correctAnswerId
}
