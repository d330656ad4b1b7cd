/*
 * Runs one learning unit exam attempt. loadExamAttempt asks ExamRoundViewModel's createRound for a
 * round of the parcel's exam and turns it into ExamLearningUnitAttemptUIState, with the first
 * question current. The screen then moves between questions with selectQuestion, records choices
 * in answers and calls onAnswersChanged to keep them. finishAttempt sends the answers and puts a
 * result parcel into the state. parcel must be set before loadExamAttempt; while it is null, that
 * call does nothing.
 */
package attemptviewmodel

import android.app.Activity
import android.app.Application
import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import attemptparcel.ExamLearningUnitAttemptParcel
import br.com.belsarel.R
import br.com.belsarel.exam.ui_exam.exam_common.ExamRoundViewModel
import br.com.belsarel.exam.ui_exam.exam_common.deadline
import br.com.belsarel.exam.ui_exam.exam_common.questionsUI
import br.com.belsarel.schedule_exam_interactors.RoundRequest
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import examfinish.FinishOrigin
import examfinish.FinishedReason
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.ExamAttemptAnswerUI
import model.ExamAttemptQuestionUI
import resultdata.ExamLearningUnitResultParcel
import routing.replaceWith
import screens.AppScreen
import util.NetworkUtils

/**
 * The round as shown: deadline comes from the round's deadline(), and questions keep the order
 * questionsUI() gives them.
 */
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
    /**
     * The answer chosen for each question, which may be null; this same map goes to saveAnswers
     * and to finishRound.
     */
    val answers = mutableStateMapOf<ExamAttemptQuestionUI, ExamAttemptAnswerUI?>()
    /**
     * Becomes true when a round loads and false when its creation fails.
     */
    var shouldShowNoticeDialog = false
    /** The round's creation while under way (a recreated screen asks again meanwhile). */
    private var creating: Job? = null

    /** Has the backend create the round of the parcel's exam (once; not without a connection). */
    fun loadExamAttempt(activity: Activity) {
        val parcel = parcel ?: return
        // Returns when a round already exists or its creation is still running, so a recreated
        // screen does not create a second round.
        if (round != null || creating?.isActive == true) return
        if (!NetworkUtils.isConnected(activity)) {
            // Offline: loading stops with the offline message and nothing is requested, so a later
            // call can try again.
            uiState = ExamLearningUnitAttemptUIState(false, error = app.getString(R.string.exam_offline))
            return
        }
        creating = viewModelScope.launch {
            val exam = createRound(parcel.examId, RoundRequest(parcel.learningUnitId, null, null, false))
            // A null round means creation failed; otherwise the first question becomes current, or
            // none if the list is empty.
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

    /**
     * The id that finishRound passes to the callback, together with the given reason, becomes
     * uiState.result.
     */
    fun finishAttempt(origin: FinishOrigin, reason: FinishedReason) =
        finishRound(origin, answers) { uiState = uiState.copy(result = ExamLearningUnitResultParcel(it.id, reason)) }

    /** This attempt's parcel, to open it again. */
    fun buildScreenData(activity: Activity): Parcelable? = parcel

    /** Opens [screen] with [data] in place of this one. */
    fun openScreen(activity: Activity, screen: AppScreen, data: Parcelable?) {
        // When data is null, nothing is opened.
        data?.let { activity.replaceWith(screen, it) }
    }
}
