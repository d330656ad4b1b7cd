package resultdata

import examfinish.FinishedReason
import parcels.JsonParcel
import parcels.jsonCreator

/** The finished round whose result is shown (extra "EXAM_LEARNING_UNIT_RESULT_PARCEL_EXTRA") and how it ended. */
data class ExamLearningUnitResultParcel(val roundId: String, val reason: FinishedReason? = null) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamLearningUnitResultParcel>() }
}
