/*
 * Drives a learning unit exam attempt from a view model taken from the activity's store, so one
 * instance serves every composition in that activity. A spinner shows while loading. A missing
 * attempt shows the error with a retry. Otherwise the attempt's questions render and every action
 * goes to the callbacks.
 */
package br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_attempt.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import attemptcallbacks.ExamLearningUnitAttemptCallbacks
import attemptviewmodel.ExamLearningUnitAttemptViewModel
import br.com.belsarel.R
import br.com.belsarel.exam.ui_exam.exam_common.ExamAttemptContent
import br.com.belsarel.exam.ui_exam.exam_common.ExamLoading
import br.com.belsarel.exam.ui_exam.exam_common.ExamMessage
import br.com.belsarel.exam.ui_exam.exam_common.deadline
import org.koin.androidx.compose.koinViewModel
import screens.AppScreen

/** The attempt; once finished it opens the result. Without a round it offers to try again. */
@Composable
fun ExamLearningUnitAttemptScreen(callbacks: ExamLearningUnitAttemptCallbacks) {
    val activity = LocalContext.current as ComponentActivity
    // The cast throws unless the host is a ComponentActivity.
    val viewModel = koinViewModel<ExamLearningUnitAttemptViewModel>(viewModelStoreOwner = activity)
    val state = viewModel.uiState
    // Keyed on the result, so the result screen opens once per new result rather than on every
    // recomposition; how it opens is left to the view model.
    LaunchedEffect(state.result) { state.result?.let { viewModel.openScreen(activity, AppScreen.EXAM_LEARNING_UNIT_RESULT, it) } }
    val attempt = state.examAttempt
    when {
        // Loading is checked first, so the spinner hides an attempt that is already present.
        state.isLoading -> ExamLoading()
        attempt == null -> ExamMessage(state.error.orEmpty(), stringResource(R.string.exam_retry), callbacks::onClickNavigate)
        else -> ExamAttemptContent(
            attempt.name, attempt.questions, state.currentQuestion, viewModel.answers, state.answeredCount, viewModel.fontSize.value,
            attempt.deadline, callbacks::onSelectQuestion, callbacks::onSelectAnswer, callbacks::onClickPreviousQuestion,
            callbacks::onClickNextQuestion, callbacks::onClickFinishExam, callbacks::onClickFontSize, callbacks::onSystemFinishExam,
            callbacks::onShowNoticeDialog,
        )
    }
}
