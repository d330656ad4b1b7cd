package listmodel

import parcels.JsonParcel
import parcels.jsonCreator

/** The discipline whose exams are listed (extra "EXAM_DISCIPLINE_AVAILABLE_LIST_PARCEL_EXTRA"). */
data class ExamDisciplineAvailableListParcel(val disciplineId: String, val disciplineName: String? = null) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamDisciplineAvailableListParcel>() }
}
