package br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_intro.ui

import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import br.com.belsarel.R
import br.com.belsarel.exam.ui_exam.exam_common.AppRouter
import br.com.belsarel.exam.ui_exam.exam_common.AppScreen
import br.com.belsarel.exam.ui_exam.exam_common.ExamDisciplineIntroParcel
import br.com.belsarel.exam.ui_exam.exam_common.ExamIntroContent
import br.com.belsarel.exam.ui_exam.exam_common.ExamIntroUIState
import br.com.belsarel.exam.ui_exam.exam_common.NavigatorFactory
import br.com.belsarel.exam.ui_exam.exam_common.toUI
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_attempt.ui.ExamLearningUnitAttemptParcel
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import org.koin.androidx.compose.koinViewModel

class ExamLearningUnitIntroViewModel(private val repository: ScheduleExamRepository, private val app: Application) : ViewModel() {
    /** [ExamDisciplineIntroParcel.referenceId] is the learning unit. */
    var parcel: ExamDisciplineIntroParcel? = null
    var uiState by mutableStateOf(ExamIntroUIState(isLoading = true))
        private set

    /** Loads the exam of the parcel's learning unit; without a connection it tells so. */
    suspend fun loadIntro(parcel: ExamDisciplineIntroParcel, isConnected: Boolean) {
        uiState = try {
            check(isConnected)
            uiState.copyAsInitial(repository.learningUnitExam(parcel.referenceId.orEmpty()).toUI())
        } catch (e: Exception) {
            ExamIntroUIState(error = app.getString(if (isConnected) R.string.exam_load_error else R.string.exam_offline))
        }
    }
}

/** The learning unit's exam; starting opens its attempt in place of the introduction. */
@Composable
fun ExamLearningUnitIntroPage() {
    val activity = LocalContext.current as ComponentActivity
    val viewModel = koinViewModel<ExamLearningUnitIntroViewModel>(viewModelStoreOwner = activity)
    ExamIntroContent(viewModel.uiState, null) {
        val info = viewModel.uiState.info ?: return@ExamIntroContent
        AppRouter(NavigatorFactory.create(activity))
            .open(AppScreen.EXAM_LEARNING_UNIT_ATTEMPT, ExamLearningUnitAttemptParcel(info.id.orEmpty(), viewModel.parcel?.referenceId))
        (activity as Activity).finish()
    }
}
