package attemptparcel

import parcels.JsonParcel
import parcels.jsonCreator
import screens.AppScreen

/** The exam to attempt: [id] is the exam asked of the backend; [source] the screen the attempt was opened from. */
data class ExamDisciplineAttemptParcel(
    val id: String,
    val examPackageId: String?,
    val userId: String,
    val source: AppScreen?,
    val referenceId: String?,
    val isDemo: Boolean,
) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamDisciplineAttemptParcel>() }
}

/** The learning unit's exam to attempt (extra "EXAM_LEARNING_UNIT_ATTEMPT_PARCEL_EXTRA"). */
data class ExamLearningUnitAttemptParcel(val examId: String, val learningUnitId: String?) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamLearningUnitAttemptParcel>() }
}
