package correctionparcel

import parcels.JsonParcel
import parcels.jsonCreator

/** The delivered round to correct (extra "EXAM_DISCIPLINE_CORRECTION_PARCEL_EXTRA"). */
data class ExamDisciplineCorrectionParcel(val roundId: String) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamDisciplineCorrectionParcel>() }
}

/** The delivered round to correct (extra "EXAM_LEARNING_UNIT_CORRECTION_PARCEL_EXTRA"). */
data class ExamLearningUnitCorrectionParcel(val roundId: String) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamLearningUnitCorrectionParcel>() }
}
