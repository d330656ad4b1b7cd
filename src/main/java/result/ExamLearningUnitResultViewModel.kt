/*
 * Loads a learning unit exam's result through the shared ExamResultViewModel load.
 */
package result

import android.app.Application
import br.com.belsarel.exam.ui_exam.exam_common.ExamResultViewModel
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import resultdata.ExamLearningUnitResultParcel

class ExamLearningUnitResultViewModel(repository: ScheduleExamRepository, app: Application) : ExamResultViewModel(repository, app) {
    var parcel: ExamLearningUnitResultParcel? = null

    /**
     * Only the parcel's roundId reaches load; its reason is not passed on.
     */
    suspend fun loadResult(parcel: ExamLearningUnitResultParcel, isConnected: Boolean) = load(parcel.roundId, false, isConnected)
}
