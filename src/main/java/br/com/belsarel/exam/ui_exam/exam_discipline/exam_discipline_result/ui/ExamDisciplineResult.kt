/*
 * Two result screens share one view model: one renders its loading state, the other the score with
 * actions to open the correction or close.
 */
package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_result.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import br.com.belsarel.exam.ui_exam.exam_common.ExamResultLoadingContent
import br.com.belsarel.exam.ui_exam.exam_common.ExamScoreContent
import correctionparcel.ExamDisciplineCorrectionParcel
import disciplineresult.ExamDisciplineResultViewModel
import navigation.NavigatorFactory
import routing.AppRouter
import screens.AppScreen

@Composable
fun ExamDisciplineResultLoadingScreen(viewModel: ExamDisciplineResultViewModel) = ExamResultLoadingContent(viewModel.uiState)

/** The score; closing leaves as back does (RESULT_OK). */
@Composable
fun ExamDisciplineResultScoreScreen(viewModel: ExamDisciplineResultViewModel) {
    // The cast throws unless the composition sits directly in an Activity.
    val activity = LocalContext.current as Activity
    ExamScoreContent(
        viewModel.uiState,
        onCorrection = {
            viewModel.finishExamDiscipline?.let {
                // Nothing opens while the finish data is null; otherwise the round's correction
                // opens on top of this screen.
                AppRouter(NavigatorFactory.create(activity)).open(AppScreen.EXAM_DISCIPLINE_CORRECTION, ExamDisciplineCorrectionParcel(it.roundId))
            }
        },
        onClose = { @Suppress("DEPRECATION") activity.onBackPressed() },
    )
}
