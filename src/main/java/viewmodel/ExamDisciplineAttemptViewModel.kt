/*
 * Runs one exam attempt on top of ExamRoundViewModel. Assigning examAttempt starts a round through
 * createRound. The round's questions replace state, with the first one current; if no round comes
 * back, an error text is stored instead. Answers in answerMap go to saveAnswers and finishRound,
 * whose callback puts the result's id into state. A TextToSpeech engine, built on first use and
 * shut down in onCleared, can read the current question aloud.
 */
package viewmodel

import android.app.Application
import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import attemptparcel.ExamDisciplineAttemptParcel
import br.com.belsarel.R
import br.com.belsarel.exam.ui_exam.exam_common.ExamRoundViewModel
import br.com.belsarel.exam.ui_exam.exam_common.deadline
import br.com.belsarel.exam.ui_exam.exam_common.questionsUI
import br.com.belsarel.schedule_exam_interactors.RoundRequest
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import examfinish.FinishOrigin
import kotlinx.coroutines.launch
import model.ExamAttemptAnswerUI
import model.ExamAttemptQuestionUI
import resultmodel.ExamDisciplineResultParcel
import screens.AppScreen

data class ExamAttemptQuestionsUI(val list: List<ExamAttemptQuestionUI>)

/** The attempt: its [questions], the current one, how many are solved; [result] once finished. */
data class ExamDisciplineAttemptState(
    val name: String = "",
    val deadline: Long = 0L,
    val questions: ExamAttemptQuestionsUI? = null,
    val examAttemptQuestionUI: ExamAttemptQuestionUI? = null,
    val solvedQuestionsCount: Int = 0,
    val error: String? = null,
    val result: ExamDisciplineResultParcel? = null,
)

class ExamDisciplineAttemptViewModel(repository: ScheduleExamRepository, app: Application) : ExamRoundViewModel(repository, app) {
    var state by mutableStateOf(ExamDisciplineAttemptState())
        private set
    /**
     * Compose state map keyed by question, with null while a question is unanswered; the whole map
     * is handed to saveAnswers and finishRound.
     */
    val answerMap = mutableStateMapOf<ExamAttemptQuestionUI, ExamAttemptAnswerUI?>()
    var showPendingQuestions = false
    /**
     * Set while a round is being created, so a second examAttempt assignment during that time does
     * not start another.
     */
    var isLoadingCreateExamRound by mutableStateOf(false)
        private set
    private var textToSpeech: TextToSpeech? = null

    /** The attempt's parcel; the first one given has the backend create the round. */
    var examAttempt: ExamDisciplineAttemptParcel? = null
        set(value) {
            field = value
            // Only a non-null parcel while round is still null starts a creation; assigning null,
            // or a parcel once a round exists, only stores it.
            if (value != null && round == null && !isLoadingCreateExamRound) createExamRound(value)
        }

    private fun createExamRound(parcel: ExamDisciplineAttemptParcel) {
        isLoadingCreateExamRound = true
        viewModelScope.launch {
            val exam = createRound(parcel.id, RoundRequest(parcel.referenceId, parcel.examPackageId, parcel.userId, parcel.isDemo))
            // A null round keeps the previous state and only adds the error. A round replaces
            // state whole, so the solved count restarts at 0, error and result are cleared, and
            // the current question is the first one (null for an empty list).
            state = if (exam == null) state.copy(error = app.getString(R.string.exam_round_error))
            else exam.questionsUI().let { ExamDisciplineAttemptState(exam.name, exam.deadline(), ExamAttemptQuestionsUI(it), it.firstOrNull()) }
            showPendingQuestions = exam != null
            // Cleared on both outcomes, so after a failure a new assignment can try again if round
            // is still null.
            isLoadingCreateExamRound = false
        }
    }

    fun updateState(newState: ExamDisciplineAttemptState) {
        state = newState
    }

    fun onSelectedQuestion(question: ExamAttemptQuestionUI) {
        state = state.copy(examAttemptQuestionUI = question)
    }

    /** Keeps the answers given so far in the round's answer sheet. */
    fun onAnswersUpdated() = saveAnswers(answerMap)

    fun finishExam(origin: FinishOrigin) =
        finishRound(origin, answerMap) { state = state.copy(result = ExamDisciplineResultParcel(it.id)) }

    /** Whether the question is being read aloud. */
    fun getAudioState(context: Context) = textToSpeech?.isSpeaking == true

    /** Reads the current question and its answers aloud, or stops the reading under way. */
    fun playAudio(context: Context, screenName: AppScreen, isPlaying: Boolean) {
        if (isPlaying) {
            textToSpeech?.stop()
            return
        }
        val question = state.examAttemptQuestionUI ?: return
        // For statement "Q" with answers "A" and "B", the text read is "Q. A. B".
        val text = (listOf(question.statement) + question.answers.map { it.description }).joinToString(". ")
        // speak returns a status code, so the elvis branch runs only when no engine exists yet.
        // The new engine uses the application context and speaks only once init reports SUCCESS.
        // QUEUE_FLUSH drops anything still queued.
        textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, screenName.name)
            ?: run { textToSpeech = TextToSpeech(context.applicationContext) { if (it == TextToSpeech.SUCCESS) textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, screenName.name) } }
    }

    /** True while nothing is being read aloud. */
    val isAppletAudioReleased get() = textToSpeech?.isSpeaking != true

    override fun onCleared() {
        textToSpeech?.shutdown()
    }
}
