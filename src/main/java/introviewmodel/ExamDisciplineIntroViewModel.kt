/*
 * Fetches an exam's information in viewModelScope and publishes it in examIntroUIState;
 * disciplineParcel must be set before getExamInfo is called.
 */
package introviewmodel

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.belsarel.R
import br.com.belsarel.exam.ui_exam.exam_common.ExamIntroUIState
import br.com.belsarel.exam.ui_exam.exam_common.toUI
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import introparcel.ExamDisciplineIntroParcel
import introparcel.ExamDisciplineScheduledIntroParcel
import kotlinx.coroutines.launch

class ExamDisciplineIntroViewModel(private val repository: ScheduleExamRepository, private val app: Application) : ViewModel() {
    var disciplineParcel: ExamDisciplineIntroParcel? = null
    var selectedScheduledExam: ExamDisciplineScheduledIntroParcel? = null
    val examIntroUIState = mutableStateOf(ExamIntroUIState())

    /** Loads the information of the exam of [disciplineParcel]. */
    fun getExamInfo() {
        // Without a parcel or an examId it returns before touching the state, which keeps its
        // current value.
        val examId = disciplineParcel?.examId ?: return
        // The loading state is set before the launch, so the screen shows it at once, and the
        // result below is copied from it.
        examIntroUIState.value = ExamIntroUIState(isLoading = true)
        viewModelScope.launch {
            examIntroUIState.value = try {
                examIntroUIState.value.copyAsInitial(repository.examInfo(examId).toUI())
            } catch (e: Exception) {
                // Any exception from the fetch or the mapping gives exam_load_error; there is no
                // separate offline text here.
                ExamIntroUIState(error = app.getString(R.string.exam_load_error))
            }
        }
    }
}
