package examinfo


/** What an exam's introduction shows. */
data class ExamInfoUI(
    val expectedQuestionsAmount: Int,
    val expectedDuration: Int,
    val id: String?,
    val examPackageId: String?,
    val userId: String?,
    val studyObjectivesNames: String,
    val name: String = "",
    val attemptsUsed: Int = 0,
)
