package br.com.belsarel.schedule_exam_interactors

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

data class DeliveredAnswer(val questionId: String, val answerId: String)

data class ExamDelivery(
    val scheduledExamId: String,
    val assignmentId: String,
    val startedTimeInMilli: Long,
    val finishedTimeInMilli: Long,
    val userLat: Double?,
    val userLng: Double?,
    val answers: List<DeliveredAnswer>,
    val status: String? = null,
)

/**
 * An exam as the student sees it before an attempt: size, duration and the attempts already delivered. (The answers'
 * fields all have defaults, so Gson builds them with the defaults of the fields the backend leaves out.)
 */
data class ExamInfo(
    val id: String = "",
    val name: String = "",
    val examPackageId: String? = null,
    val userId: String? = null,
    val questionsAmount: Int = 0,
    val durationInMinutes: Int = 0,
    val studyObjectivesNames: String = "",
    val attemptsUsed: Int = 0,
    /** The last delivered round (null while the exam is not done) and its grade. */
    val lastRoundId: String? = null,
    val grade: Float? = null,
)

data class RoundRequest(val referenceId: String?, val examPackageId: String?, val assignmentId: String?, val isDemo: Boolean)

data class RoundAnswer(val id: String = "", val description: String = "")

/** A question of a round; [answerId] (the student's) and [correctAnswerId] come only once the round is delivered. */
data class RoundQuestion(
    val id: String = "",
    val number: Int = 0,
    val statement: String = "",
    val description: String = "",
    val answers: List<RoundAnswer> = emptyList(),
    val answerId: String? = null,
    val correctAnswerId: String? = null,
)

/** One attempt of an exam made by the backend; grade and counts once it has scored the delivered answers. */
data class ExamRound(
    val id: String = "",
    val examId: String = "",
    val name: String = "",
    val durationInMinutes: Int = 0,
    val examPackageId: String? = null,
    val assignmentId: String? = null,
    val referenceId: String? = null,
    val questions: List<RoundQuestion> = emptyList(),
    val grade: Float? = null,
    val correctCount: Int = 0,
    val attemptsUsed: Int = 0,
)

interface ScheduleExamApi {
    @POST("exams/{examId}/delivery")
    suspend fun deliver(@Path("examId") examId: String, @Body delivery: ExamDelivery)

    @GET("disciplines/{disciplineId}/exams")
    suspend fun disciplineExams(@Path("disciplineId") disciplineId: String): List<ExamInfo>

    @GET("exams/{examId}")
    suspend fun examInfo(@Path("examId") examId: String): ExamInfo

    @GET("learning-units/{learningUnitId}/exam")
    suspend fun learningUnitExam(@Path("learningUnitId") learningUnitId: String): ExamInfo

    @POST("exams/{examId}/rounds")
    suspend fun createRound(@Path("examId") examId: String, @Body request: RoundRequest): ExamRound

    /** The delivered round scored, its questions with the student's and the right answers. */
    @GET("exams/{roundId}/result")
    suspend fun result(@Path("roundId") roundId: String): ExamRound
}
