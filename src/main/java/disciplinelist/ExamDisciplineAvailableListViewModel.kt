/*
 * Holds one discipline's exam list as Compose state. getList is a suspend function, so the fetch
 * runs in the caller's coroutine. It shows loading, then replaces the state with either the exams
 * or one fixed error string. The discipline field is separate, and getList does not read it.
 */
package disciplinelist

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import br.com.belsarel.R
import br.com.belsarel.schedule_exam_interactors.ExamInfo
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import listmodel.ExamDisciplineAvailableListParcel

data class ExamDisciplineAvailableListUIState(val isLoading: Boolean = false, val exams: List<ExamInfo> = emptyList(), val error: String? = null)

class ExamDisciplineAvailableListViewModel(private val repository: ScheduleExamRepository, private val app: Application) : ViewModel() {
    var discipline: ExamDisciplineAvailableListParcel? = null
    var uiState by mutableStateOf(ExamDisciplineAvailableListUIState())
        private set

    suspend fun getList(parcel: ExamDisciplineAvailableListParcel) {
        // A fresh state drops the previous exams while loading.
        uiState = ExamDisciplineAvailableListUIState(isLoading = true)
        uiState = try {
            ExamDisciplineAvailableListUIState(exams = repository.disciplineExams(parcel.disciplineId))
        } catch (e: Exception) {
            // Every failure shows the same resource string; the exception's own message is
            // discarded.
            ExamDisciplineAvailableListUIState(error = app.getString(R.string.exam_load_error))
        }
    }
}
