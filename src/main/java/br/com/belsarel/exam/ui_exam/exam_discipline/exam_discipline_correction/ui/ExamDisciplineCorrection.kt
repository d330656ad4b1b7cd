package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_correction.ui

import android.app.Activity
import android.app.Application
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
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
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_attempt.ui.ExamDisciplineAttemptParcel
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository

/** The delivered round to correct (extra "EXAM_DISCIPLINE_CORRECTION_PARCEL_EXTRA"). */
data class ExamDisciplineCorrectionParcel(val roundId: String) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamDisciplineCorrectionParcel>() }
}

interface ExamDisciplineCorrectionCallbacks {
    fun onCloseClick()
    fun onQuestionClick(examCorrectionQuestionUI: ExamCorrectionQuestionUI)
    fun onFontSizeClick()
    fun onNewAttemptClick()
    fun onPreviousQuestionClick()
    fun onNextQuestionClick()
    fun onBackClick()
}

class ExamDisciplineCorrectionViewModel(repository: ScheduleExamRepository, app: Application) : ExamCorrectionViewModel(repository, app) {
    lateinit var correctionParcel: ExamDisciplineCorrectionParcel

    fun getExamCorrectionQuestions(isConnected: Boolean) = load(correctionParcel.roundId, isConnected, selectFirst = true)

    /** A new attempt of the corrected round's exam (null until the correction has loaded). */
    fun buildAttemptParcel(activity: Activity) = round?.let {
        ExamDisciplineAttemptParcel(it.examId, it.examPackageId, it.assignmentId.orEmpty(), null, it.referenceId, false)
    }

    /** Opens the attempt, told it comes from [source], in place of this screen. */
    fun routeToExamDisciplineAttempt(activity: Activity, source: AppScreen, parcel: ExamDisciplineAttemptParcel?) {
        parcel ?: return
        AppRouter(NavigatorFactory.create(activity)).open(AppScreen.EXAM_DISCIPLINE_ATTEMPT, parcel.copy(source = source))
        activity.finish()
    }
}

@Composable
fun ExamDisciplineCorrectionScreen(viewModel: ExamDisciplineCorrectionViewModel, callbacks: ExamDisciplineCorrectionCallbacks) =
    ExamCorrectionContent(
        viewModel.uiState, viewModel.selectedQuestion.value, viewModel.fontSize.value, callbacks::onBackClick,
        callbacks::onQuestionClick, callbacks::onPreviousQuestionClick, callbacks::onNextQuestionClick, callbacks::onFontSizeClick,
    ) {
        Row {
            TextButton(callbacks::onCloseClick) { Text(stringResource(R.string.exam_close)) }
            Button(callbacks::onNewAttemptClick, enabled = viewModel.uiState.examCorrection != null) { Text(stringResource(R.string.exam_new_attempt)) }
        }
    }
