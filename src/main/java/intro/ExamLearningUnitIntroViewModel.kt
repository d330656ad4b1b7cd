/*
 * Loads the introduction of a learning unit's exam into a Compose state the screen reads;
 * loadIntro suspends in the caller's coroutine, and any failure becomes an error state.
 */
package intro

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import br.com.belsarel.R
import br.com.belsarel.exam.ui_exam.exam_common.ExamIntroUIState
import br.com.belsarel.exam.ui_exam.exam_common.toUI
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import introparcel.ExamDisciplineIntroParcel

class ExamLearningUnitIntroViewModel(private val repository: ScheduleExamRepository, private val app: Application) : ViewModel() {
    /** [ExamDisciplineIntroParcel.referenceId] is the learning unit. */
    var parcel: ExamDisciplineIntroParcel? = null
    /**
     * Starts as loading, so the screen shows progress until loadIntro replaces it.
     */
    var uiState by mutableStateOf(ExamIntroUIState(isLoading = true))
        private set

    /** Loads the exam of the parcel's learning unit; without a connection it tells so. */
    suspend fun loadIntro(parcel: ExamDisciplineIntroParcel, isConnected: Boolean) {
        uiState = try {
            // Throws when offline, so the catch below turns a missing connection into the offline
            // message without calling the repository.
            check(isConnected)
            uiState.copyAsInitial(repository.learningUnitExam(parcel.referenceId.orEmpty()).toUI())
        } catch (e: Exception) {
            // isConnected picks the text: false gives exam_offline, while true (a repository or
            // mapping failure) gives exam_load_error.
            ExamIntroUIState(error = app.getString(if (isConnected) R.string.exam_load_error else R.string.exam_offline))
        }
    }
}
