package model


data class ExamAttemptAnswerUI(val id: String, val questionId: String, val description: String)

/** A question of the attempt; [index] is its position in the attempt's questions. */
data class ExamAttemptQuestionUI(
    val id: String,
    val index: Int,
    val number: Int,
    val statement: String,
    val answers: List<ExamAttemptAnswerUI>,
)
