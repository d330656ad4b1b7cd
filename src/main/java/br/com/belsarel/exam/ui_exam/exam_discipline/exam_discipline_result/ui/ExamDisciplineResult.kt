package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_result.ui

import android.app.Activity
import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import br.com.belsarel.exam.ui_exam.exam_common.AppRouter
import br.com.belsarel.exam.ui_exam.exam_common.AppScreen
import br.com.belsarel.exam.ui_exam.exam_common.ExamResultLoadingContent
import br.com.belsarel.exam.ui_exam.exam_common.ExamResultViewModel
import br.com.belsarel.exam.ui_exam.exam_common.ExamScoreContent
import br.com.belsarel.exam.ui_exam.exam_common.JsonParcel
import br.com.belsarel.exam.ui_exam.exam_common.NavigatorFactory
import br.com.belsarel.exam.ui_exam.exam_common.jsonCreator
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_correction.ui.ExamDisciplineCorrectionParcel
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository

/** The finished round whose result is shown (extra "EXAM_DISCIPLINE_RESULT_PARCEL_EXTRA"). */
data class ExamDisciplineResultParcel(val roundId: String) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamDisciplineResultParcel>() }
}

class ExamDisciplineResultViewModel(repository: ScheduleExamRepository, app: Application) : ExamResultViewModel(repository, app) {
    var finishExamDiscipline: ExamDisciplineResultParcel? = null

    /** Loads the round's score, to be shown in the display's dark or light colours ([brightness] true when dark). */
    suspend fun getListFromResult(parcel: ExamDisciplineResultParcel, brightness: Boolean, activity: Activity) =
        load(parcel.roundId, brightness)
}

@Composable
fun ExamDisciplineResultLoadingScreen(viewModel: ExamDisciplineResultViewModel) = ExamResultLoadingContent(viewModel.uiState)

/** The score; closing leaves as back does (RESULT_OK). */
@Composable
fun ExamDisciplineResultScoreScreen(viewModel: ExamDisciplineResultViewModel) {
    val activity = LocalContext.current as Activity
    ExamScoreContent(
        viewModel.uiState,
        onCorrection = {
            viewModel.finishExamDiscipline?.let {
                AppRouter(NavigatorFactory.create(activity)).open(AppScreen.EXAM_DISCIPLINE_CORRECTION, ExamDisciplineCorrectionParcel(it.roundId))
            }
        },
        onClose = { @Suppress("DEPRECATION") activity.onBackPressed() },
    )
}
