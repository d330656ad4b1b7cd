/*
 * Result pages for a learning unit exam, all reading one activity-scoped view model. One page
 * renders the loading state. The other shows the score with correction and close actions, plus a
 * system-finish notice only when the parcel's reason is automatic.
 */
package br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_result.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.findFragment
import br.com.belsarel.R
import base.BaseFragment
import br.com.belsarel.exam.ui_exam.exam_common.ExamResultLoadingContent
import br.com.belsarel.exam.ui_exam.exam_common.ExamScoreContent
import correctionparcel.ExamLearningUnitCorrectionParcel
import examfinish.FinishedReason
import navigation.NavigatorFactory
import org.koin.androidx.compose.koinViewModel
import result.ExamLearningUnitResultViewModel
import routing.AppRouter
import screens.AppScreen

@Composable
private fun resultViewModel() = koinViewModel<ExamLearningUnitResultViewModel>(viewModelStoreOwner = LocalContext.current as ComponentActivity)

@Composable
fun LoadingPage() = ExamResultLoadingContent(resultViewModel().uiState)

/** The score, telling when the system ended the attempt; closing asks the score fragment to close. */
@Composable
fun ExamLearningUnitResultScorePage() {
    val viewModel = resultViewModel()
    val activity = LocalContext.current as ComponentActivity
    // Read during composition so the close lambda can find the hosting fragment later;
    // findFragment throws if this view is not inside a BaseFragment.
    val view = LocalView.current
    ExamScoreContent(
        viewModel.uiState,
        onCorrection = {
            viewModel.parcel?.let {
                // Nothing opens while the parcel is null; otherwise the round's correction opens
                // on top of the score.
                AppRouter(NavigatorFactory.create(activity)).open(AppScreen.EXAM_LEARNING_UNIT_CORRECTION, ExamLearningUnitCorrectionParcel(it.roundId))
            }
        },
        onClose = { view.findFragment<BaseFragment>().onCloseRequested() },
        notice = if (viewModel.parcel?.reason == FinishedReason.AUTOMATIC) stringResource(R.string.exam_finished_by_system) else null,
    )
}
