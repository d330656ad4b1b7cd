package resultmodel

import br.com.belsarel.exam.ui_exam.exam_common.JsonParcel
import br.com.belsarel.exam.ui_exam.exam_common.jsonCreator

/** The finished round whose result is shown (extra "EXAM_DISCIPLINE_RESULT_PARCEL_EXTRA"). */
data class ExamDisciplineResultParcel(val roundId: String) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamDisciplineResultParcel>() }
}
