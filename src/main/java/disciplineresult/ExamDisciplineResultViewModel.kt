package disciplineresult

import android.app.Activity
import android.app.Application
import br.com.belsarel.exam.ui_exam.exam_common.ExamResultViewModel
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import resultmodel.ExamDisciplineResultParcel

class ExamDisciplineResultViewModel(repository: ScheduleExamRepository, app: Application) : ExamResultViewModel(repository, app) {
    var finishExamDiscipline: ExamDisciplineResultParcel? = null

    /** Loads the round's score, to be shown in the display's dark or light colours ([isDarkMode] true when dark). */
    suspend fun getListFromResult(parcel: ExamDisciplineResultParcel, isDarkMode: Boolean, activity: Activity) =
        load(parcel.roundId, isDarkMode)
}
