package br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_result.ui

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.findFragment
import br.com.belsarel.R
import base.BaseFragment
import br.com.belsarel.exam.ui_exam.exam_common.AppRouter
import br.com.belsarel.exam.ui_exam.exam_common.AppScreen
import br.com.belsarel.exam.ui_exam.exam_common.ExamResultLoadingContent
import br.com.belsarel.exam.ui_exam.exam_common.ExamResultViewModel
import br.com.belsarel.exam.ui_exam.exam_common.ExamScoreContent
import br.com.belsarel.exam.ui_exam.exam_common.JsonParcel
import br.com.belsarel.exam.ui_exam.exam_common.NavigatorFactory
import br.com.belsarel.exam.ui_exam.exam_common.jsonCreator
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_attempt.ui.FinishedReason
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_correction.ui.ExamLearningUnitCorrectionParcel
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import org.koin.androidx.compose.koinViewModel

/** The finished round whose result is shown (extra "EXAM_LEARNING_UNIT_RESULT_PARCEL_EXTRA") and how it ended. */
data class ExamLearningUnitResultParcel(val roundId: String, val reason: FinishedReason? = null) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamLearningUnitResultParcel>() }
}

class ExamLearningUnitResultViewModel(repository: ScheduleExamRepository, app: Application) : ExamResultViewModel(repository, app) {
    var parcel: ExamLearningUnitResultParcel? = null

    suspend fun loadResult(parcel: ExamLearningUnitResultParcel, isConnected: Boolean) = load(parcel.roundId, false, isConnected)
}

@Composable
private fun resultViewModel() = koinViewModel<ExamLearningUnitResultViewModel>(viewModelStoreOwner = LocalContext.current as ComponentActivity)

@Composable
fun LoadingPage() = ExamResultLoadingContent(resultViewModel().uiState)

/** The score, telling when the system ended the attempt; closing asks the score fragment to close. */
@Composable
fun ExamLearningUnitResultScorePage() {
    val viewModel = resultViewModel()
    val activity = LocalContext.current as ComponentActivity
    val view = LocalView.current
    ExamScoreContent(
        viewModel.uiState,
        onCorrection = {
            viewModel.parcel?.let {
                AppRouter(NavigatorFactory.create(activity)).open(AppScreen.EXAM_LEARNING_UNIT_CORRECTION, ExamLearningUnitCorrectionParcel(it.roundId))
            }
        },
        onClose = { view.findFragment<BaseFragment>().onCloseRequested() },
        notice = if (viewModel.parcel?.reason == FinishedReason.AUTOMATIC) stringResource(R.string.exam_finished_by_system) else null,
    )
}
