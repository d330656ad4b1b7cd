/*
 * Renders a discipline exam attempt from the view model's state and passes every user action to
 * the listener. The branches are checked in order. While the round is being created it shows a
 * spinner. With no question list it shows the error and a back action. Otherwise it shows the
 * questions and requests lock task mode. The result effect runs whichever branch is shown.
 */
package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_attempt.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import br.com.belsarel.R
import br.com.belsarel.exam.ui_exam.exam_common.ExamAttemptContent
import br.com.belsarel.exam.ui_exam.exam_common.ExamLoading
import br.com.belsarel.exam.ui_exam.exam_common.ExamMessage
import br.com.belsarel.exam.ui_exam.exam_common.deadline
import listener.ExamAttemptListener
import routing.replaceWith
import screens.AppScreen
import viewmodel.ExamDisciplineAttemptViewModel

/** The timed attempt; once finished it opens the result and closes. */
@Composable
fun ExamAttemptScreen(viewModel: ExamDisciplineAttemptViewModel, listener: ExamAttemptListener) {
    val state = viewModel.state
    // The cast throws unless the composition sits directly in an Activity.
    val activity = LocalContext.current as Activity
    // Keyed on the result, so navigation fires once per new result rather than on every
    // recomposition; a null result does nothing.
    LaunchedEffect(state.result) {
        state.result?.let {
            activity.replaceWith(AppScreen.EXAM_DISCIPLINE_RESULT, it)
        }
    }
    val questions = state.questions?.list
    when {
        viewModel.isLoadingCreateExamRound -> ExamLoading()
        questions == null -> ExamMessage(state.error.orEmpty(), stringResource(R.string.exam_back), listener::onSelectedBack)
        else -> {
            // Runs each time this branch enters the composition, so falling back to loading and
            // returning requests lock task again.
            LaunchedEffect(Unit) { listener.onLockTaskRequested() }
            ExamAttemptContent(
                state.name, questions, state.examAttemptQuestionUI, viewModel.answerMap, state.solvedQuestionsCount,
                viewModel.fontSize.value, state.deadline, listener::onSelectedQuestion, listener::onSelectedAnswer,
                listener::onSelectedPrevious, listener::onSelectedNext, listener::onSelectedFinish, listener::onZoom,
                listener::onSystemFinishAttempt, listener::onShowPendingQuestions, listener::onAudioPlay,
            )
        }
    }
}
