package br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_correction.ui

import android.app.Activity
import android.app.Application
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import br.com.belsarel.R
import br.com.belsarel.exam.ui_exam.exam_common.AppRouter
import br.com.belsarel.exam.ui_exam.exam_common.AppScreen
import br.com.belsarel.exam.ui_exam.exam_common.ExamCorrectionContent
import br.com.belsarel.exam.ui_exam.exam_common.ExamCorrectionQuestionUI
import br.com.belsarel.exam.ui_exam.exam_common.ExamCorrectionViewModel
import br.com.belsarel.exam.ui_exam.exam_common.JsonParcel
import br.com.belsarel.exam.ui_exam.exam_common.NavigatorFactory
import br.com.belsarel.exam.ui_exam.exam_common.jsonCreator
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import org.koin.androidx.compose.koinViewModel

/** The delivered round to correct (extra "EXAM_LEARNING_UNIT_CORRECTION_PARCEL_EXTRA"). */
data class ExamLearningUnitCorrectionParcel(val roundId: String) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamLearningUnitCorrectionParcel>() }
}

interface ExamLearningUnitCorrectionCallbacks {
    fun onClickBack()
    fun onClickNavigate()
    fun onClickFontSize()
    fun onClickNextQuestion()
    fun onClickPreviousQuestion()
    fun onClickClose()
    fun onSelectQuestion(examCorrectionQuestionUI: ExamCorrectionQuestionUI)
}

class ExamLearningUnitCorrectionViewModel(repository: ScheduleExamRepository, app: Application) : ExamCorrectionViewModel(repository, app) {
    var parcel: ExamLearningUnitCorrectionParcel? = null

    /** Loads the correction; a tablet, with room for the question beside the numbers, shows the first at once. */
    fun loadExamCorrection(isTablet: Boolean) {
        parcel?.let { load(it.roundId, isConnected = true, selectFirst = isTablet) }
    }

    /** This correction's parcel, to open it again. */
    fun buildScreenData(activity: Activity): Parcelable? = parcel

    /** Opens [screen] with [data] in place of this one. */
    fun openScreen(activity: Activity, screen: AppScreen, data: Parcelable?) {
        data ?: return
        AppRouter(NavigatorFactory.create(activity)).open(screen, data)
        activity.finish()
    }
}

/** The correction; when it could not load, it offers to try again. */
@Composable
fun ExamLearningUnitCorrectionScreen(callbacks: ExamLearningUnitCorrectionCallbacks) {
    val viewModel = koinViewModel<ExamLearningUnitCorrectionViewModel>(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    ExamCorrectionContent(
        viewModel.uiState, viewModel.selectedQuestion.value, viewModel.fontSize.value, callbacks::onClickBack,
        callbacks::onSelectQuestion, callbacks::onClickPreviousQuestion, callbacks::onClickNextQuestion, callbacks::onClickFontSize,
    ) {
        Row {
            TextButton(callbacks::onClickClose) { Text(stringResource(R.string.exam_close)) }
            if (viewModel.uiState.error != null) TextButton(callbacks::onClickNavigate) { Text(stringResource(R.string.exam_retry)) }
        }
    }
}
