package resultdata

import br.com.belsarel.exam.ui_exam.exam_common.JsonParcel
import br.com.belsarel.exam.ui_exam.exam_common.jsonCreator
import examfinish.FinishedReason

/** The finished round whose result is shown (extra "EXAM_LEARNING_UNIT_RESULT_PARCEL_EXTRA") and how it ended. */
data class ExamLearningUnitResultParcel(val roundId: String, val reason: FinishedReason? = null) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamLearningUnitResultParcel>() }
}
