package introparcel

import parcels.JsonParcel
import parcels.jsonCreator

/** The exam to introduce (its extra "EXAM_DISCIPLINE_INTRO_PARCEL_EXTRA"): [referenceId] is its discipline or learning unit. */
data class ExamDisciplineIntroParcel(val examId: String?, val referenceId: String?, val name: String? = null) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamDisciplineIntroParcel>() }
}

/** A scheduled exam to introduce (extra "EXAM_DISCIPLINE_SCHEDULED_INTRO_PARCEL_EXTRA"). */
data class ExamDisciplineScheduledIntroParcel(
    val disciplineId: String?,
    val disciplineName: String?,
    val assignmentDetailsId: String?,
    val referenceId: String?,
    val isDemo: Boolean = false,
    val questionsAmount: Int? = null,
) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamDisciplineScheduledIntroParcel>() }
}
