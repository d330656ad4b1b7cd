package br.com.belsarel.schedule_exam_interactors

import retrofit2.http.Body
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
)

interface ScheduleExamApi {
    @POST("exams/{examId}/delivery")
    suspend fun deliver(@Path("examId") examId: String, @Body delivery: ExamDelivery)
}
