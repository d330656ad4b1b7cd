package resultmodel

import parcels.JsonParcel
import parcels.jsonCreator

/** The finished round whose result is shown (extra "EXAM_DISCIPLINE_RESULT_PARCEL_EXTRA"). */
data class ExamDisciplineResultParcel(val roundId: String) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamDisciplineResultParcel>() }
}
