package br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_attempt.ui

import android.app.Activity
import android.app.Application
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import br.com.belsarel.R
import br.com.belsarel.exam.ui_exam.exam_common.AppRouter
import br.com.belsarel.exam.ui_exam.exam_common.AppScreen
import br.com.belsarel.exam.ui_exam.exam_common.ExamAttemptAnswerUI
import br.com.belsarel.exam.ui_exam.exam_common.ExamAttemptContent
import br.com.belsarel.exam.ui_exam.exam_common.ExamAttemptQuestionUI
import br.com.belsarel.exam.ui_exam.exam_common.ExamLoading
import br.com.belsarel.exam.ui_exam.exam_common.ExamMessage
import br.com.belsarel.exam.ui_exam.exam_common.ExamRoundViewModel
import br.com.belsarel.exam.ui_exam.exam_common.FinishOrigin
import br.com.belsarel.exam.ui_exam.exam_common.JsonParcel
import br.com.belsarel.exam.ui_exam.exam_common.NavigatorFactory
import br.com.belsarel.exam.ui_exam.exam_common.NetworkUtils
import br.com.belsarel.exam.ui_exam.exam_common.deadline
import br.com.belsarel.exam.ui_exam.exam_common.jsonCreator
import br.com.belsarel.exam.ui_exam.exam_common.questionsUI
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_result.ui.ExamLearningUnitResultParcel
import br.com.belsarel.schedule_exam_interactors.RoundRequest
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/** The learning unit's exam to attempt (extra "EXAM_LEARNING_UNIT_ATTEMPT_PARCEL_EXTRA"). */
data class ExamLearningUnitAttemptParcel(val examId: String, val learningUnitId: String?) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamLearningUnitAttemptParcel>() }
}

/** How the attempt ended: by the student's choice, or automatically when its time ran out. */
enum class FinishedReason { MANUAL, AUTOMATIC }

interface ExamLearningUnitAttemptCallbacks {
    fun onClickNavigate()
    fun onClickFontSize()
    fun onClickNextQuestion()
    fun onClickPreviousQuestion()
    fun onSelectQuestion(examAttemptQuestionUI: ExamAttemptQuestionUI)
    fun onClickFinishExam()
    fun onSystemFinishExam()
    fun onSelectAnswer(examAttemptAnswerUI: ExamAttemptAnswerUI)
    fun onShowNoticeDialog()
}

data class ExamAttemptUI(val name: String, val deadline: Long, val questions: List<ExamAttemptQuestionUI>)

data class ExamLearningUnitAttemptUIState(
    val isLoading: Boolean = true,
    val examAttempt: ExamAttemptUI? = null,
    val currentQuestion: ExamAttemptQuestionUI? = null,
    val answeredCount: Int = 0,
    val error: String? = null,
    val result: ExamLearningUnitResultParcel? = null,
)

class ExamLearningUnitAttemptViewModel(repository: ScheduleExamRepository, app: Application) : ExamRoundViewModel(repository, app) {
    var parcel: ExamLearningUnitAttemptParcel? = null
    var uiState by mutableStateOf(ExamLearningUnitAttemptUIState())
        private set
    val answers = mutableStateMapOf<ExamAttemptQuestionUI, ExamAttemptAnswerUI?>()
    var shouldShowNoticeDialog = false

    /** Has the backend create the round of the parcel's exam (once; not without a connection). */
    fun loadExamAttempt(activity: Activity) {
        val parcel = parcel ?: return
        if (round != null) return
        if (!NetworkUtils.isConnected(activity)) {
            uiState = ExamLearningUnitAttemptUIState(false, error = app.getString(R.string.exam_offline))
            return
        }
        viewModelScope.launch {
            val exam = createRound(parcel.examId, RoundRequest(parcel.learningUnitId, null, null, false))
            uiState = if (exam == null) ExamLearningUnitAttemptUIState(false, error = app.getString(R.string.exam_round_error))
            else exam.questionsUI().let { ExamLearningUnitAttemptUIState(false, ExamAttemptUI(exam.name, exam.deadline(), it), it.firstOrNull()) }
            shouldShowNoticeDialog = exam != null
        }
    }

    fun updateState(newState: ExamLearningUnitAttemptUIState) {
        uiState = newState
    }

    fun selectQuestion(question: ExamAttemptQuestionUI) {
        uiState = uiState.copy(currentQuestion = question)
    }

    /** Keeps the answers given so far in the round's answer sheet. */
    fun onAnswersChanged() = saveAnswers(answers)

    fun finishAttempt(origin: FinishOrigin, reason: FinishedReason) =
        finishRound(origin, answers) { uiState = uiState.copy(result = ExamLearningUnitResultParcel(it.id, reason)) }

    /** This attempt's parcel, to open it again. */
    fun buildScreenData(activity: Activity): Parcelable? = parcel

    /** Opens [screen] with [data] in place of this one. */
    fun openScreen(activity: Activity, screen: AppScreen, data: Parcelable?) {
        data ?: return
        AppRouter(NavigatorFactory.create(activity)).open(screen, data)
        activity.finish()
    }
}

/** The attempt; once finished it opens the result. Without a round it offers to try again. */
@Composable
fun ExamLearningUnitAttemptScreen(callbacks: ExamLearningUnitAttemptCallbacks) {
    val activity = LocalContext.current as ComponentActivity
    val viewModel = koinViewModel<ExamLearningUnitAttemptViewModel>(viewModelStoreOwner = activity)
    val state = viewModel.uiState
    LaunchedEffect(state.result) { state.result?.let { viewModel.openScreen(activity, AppScreen.EXAM_LEARNING_UNIT_RESULT, it) } }
    val attempt = state.examAttempt
    when {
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
