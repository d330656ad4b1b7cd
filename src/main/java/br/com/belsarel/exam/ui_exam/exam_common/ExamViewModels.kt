/*
 * Three abstract view model bases built over ScheduleExamRepository. ExamRoundViewModel keeps the
 * round that createRound receives; saveAnswers and finishRound act only once it is set and do
 * nothing before. ExamResultViewModel and ExamCorrectionViewModel both load a delivered round
 * through repository.result and expose it as Compose state. The result base's load is suspend and
 * runs in the caller's coroutine, while the correction base launches its own. Answers reach the
 * repository as a map from question id to answer id, with null for unanswered questions.
 */
package br.com.belsarel.exam.ui_exam.exam_common

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.belsarel.R
import br.com.belsarel.data.classroom.exam.Exam
import br.com.belsarel.schedule_exam_interactors.ExamRound
import br.com.belsarel.schedule_exam_interactors.RoundRequest
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import correctionmodel.ExamCorrectionQuestionUI
import examfinish.FinishOrigin
import kotlinx.coroutines.launch
import model.ExamAttemptAnswerUI
import model.ExamAttemptQuestionUI

/** An attempt's round, kept in the store: made by the backend, answered, then finished and sent (or left for the worker). */
abstract class ExamRoundViewModel(private val repository: ScheduleExamRepository, protected val app: Application) : ViewModel() {
    val fontSize = mutableStateOf(14)
    /**
     * Set only by a successful createRound.
     */
    protected var round: Exam? = null

    /** The new round, or null when the backend could not make it. */
    protected suspend fun createRound(examId: String, request: RoundRequest): Exam? =
        try {
            repository.createRound(examId, request).also { round = it }
        } catch (e: Exception) {
            null
        }

    protected fun saveAnswers(answers: Map<ExamAttemptQuestionUI, ExamAttemptAnswerUI?>) {
        // With no round yet, nothing is saved.
        round?.let { repository.saveAnswers(it, answers.ids()) }
    }

    /** Finishes the round with [answers]; [onFinished] gets it once stored (and sent when the backend answered). */
    protected fun finishRound(origin: FinishOrigin, answers: Map<ExamAttemptQuestionUI, ExamAttemptAnswerUI?>, onFinished: (Exam) -> Unit) {
        // Without a round this returns at once, and onFinished is never called.
        val exam = round ?: return
        viewModelScope.launch {
            repository.finish(exam, answers.ids(), origin.status)
            // onFinished runs only after repository.finish has returned.
            onFinished(exam)
        }
    }

    /**
     * For example, {q1 to a3, q2 to null} becomes {q1.id to a3.id, q2.id to null}.
     */
    private fun Map<ExamAttemptQuestionUI, ExamAttemptAnswerUI?>.ids() = entries.associate { it.key.id to it.value?.id }
}

data class ExamResultUIState(val isLoading: Boolean = false, val round: ExamRound? = null, val error: String? = null, val isDarkMode: Boolean = false)

/** A delivered round's score as the backend computed it. */
abstract class ExamResultViewModel(private val repository: ScheduleExamRepository, protected val app: Application) : ViewModel() {
    var uiState by mutableStateOf(ExamResultUIState())
        private set

    protected suspend fun load(roundId: String, isDarkMode: Boolean, isConnected: Boolean = true) {
        // Resetting to a fresh loading state with the new dark flag clears any earlier round or
        // error.
        uiState = ExamResultUIState(isLoading = true, isDarkMode = isDarkMode)
        uiState = try {
            // check throws IllegalStateException when offline, so being offline takes the same
            // path as a failed request and shows the unavailable message.
            check(isConnected)
            uiState.copy(isLoading = false, round = repository.result(roundId))
        } catch (e: Exception) {
            uiState.copy(isLoading = false, error = app.getString(R.string.exam_result_unavailable))
        }
    }
}

/** A delivered round's questions with the student's and the right answers. */
abstract class ExamCorrectionViewModel(private val repository: ScheduleExamRepository, protected val app: Application) : ViewModel() {
    val fontSize = mutableStateOf(14)
    val selectedQuestion = mutableStateOf<ExamCorrectionQuestionUI?>(null)
    var uiState by mutableStateOf(ExamCorrectionUIState())
        private set
    protected var round: ExamRound? = null

    /** Loads the correction; [selectFirst] shows its first question at once. */
    protected fun load(roundId: String, isConnected: Boolean, selectFirst: Boolean) {
        // When offline, the error is set at once, loading is false, and no request is made.
        if (!isConnected) {
            uiState = ExamCorrectionUIState(false, error = app.getString(R.string.exam_offline))
            return
        }
        viewModelScope.launch {
            uiState = try {
                val loaded = repository.result(roundId).also { round = it }
                // Sorted by number and indexed by position, like questionsUI, so each index
                // matches the strip's positions.
                val questions = loaded.questions.sortedBy { it.number }.mapIndexed { index, q ->
                    ExamCorrectionQuestionUI(q.id, index, q.number, q.statement, q.answers.map { ExamAttemptAnswerUI(it.id, q.id, it.description) }, q.answerId, q.correctAnswerId)
                }
                // The selection is set before uiState changes. A round with no questions selects
                // null.
                if (selectFirst) selectedQuestion.value = questions.firstOrNull()
                ExamCorrectionUIState(false, ExamCorrectionUI(loaded.name, loaded.grade, questions))
            } catch (e: Exception) {
                // Any failure while loading or mapping ends in the generic load error, with no
                // correction shown.
                ExamCorrectionUIState(false, error = app.getString(R.string.exam_load_error))
            }
        }
    }
}
