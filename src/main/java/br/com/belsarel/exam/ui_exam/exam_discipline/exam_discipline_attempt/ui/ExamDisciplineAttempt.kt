package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_attempt.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.speech.tts.TextToSpeech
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
import br.com.belsarel.exam.ui_exam.exam_common.deadline
import br.com.belsarel.exam.ui_exam.exam_common.jsonCreator
import br.com.belsarel.exam.ui_exam.exam_common.questionsUI
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_result.ui.ExamDisciplineResultParcel
import br.com.belsarel.schedule_exam_interactors.RoundRequest
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import kotlinx.coroutines.launch

/** The exam to attempt: [id] is the exam asked of the backend; [source] the screen the attempt was opened from. */
data class ExamDisciplineAttemptParcel(
    val id: String,
    val examPackageId: String?,
    val userId: String,
    val source: AppScreen?,
    val referenceId: String?,
    val isDemo: Boolean,
) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamDisciplineAttemptParcel>() }
}

interface ExamAttemptListener {
    fun onSelectedQuestion(examAttemptQuestionUI: ExamAttemptQuestionUI)
    fun onSelectedAnswer(examAttemptAnswerUI: ExamAttemptAnswerUI)
    fun onSelectedNext()
    fun onSelectedPrevious()
    fun onAudioPlay()
    fun onSelectedFinish()
    fun onSelectedBack()
    fun onSystemFinishAttempt()
    fun onLockTaskRequested()
    fun onZoom()
    fun onShowPendingQuestions()
}

data class ExamAttemptQuestionsUI(val list: List<ExamAttemptQuestionUI>)

/** The attempt: its questions ([alternatives]), the current one, how many are solved; [result] once finished. */
data class ExamDisciplineAttemptState(
    val name: String = "",
    val deadline: Long = 0L,
    val alternatives: ExamAttemptQuestionsUI? = null,
    val examAttemptQuestionUI: ExamAttemptQuestionUI? = null,
    val solvedQuestionsCount: Int = 0,
    val error: String? = null,
    val result: ExamDisciplineResultParcel? = null,
)

class ExamDisciplineAttemptViewModel(repository: ScheduleExamRepository, app: Application) : ExamRoundViewModel(repository, app) {
    var state by mutableStateOf(ExamDisciplineAttemptState())
        private set
    val answerMap = mutableStateMapOf<ExamAttemptQuestionUI, ExamAttemptAnswerUI?>()
    var showPendingQuestions = false
    var isLoadingCreateExamRound by mutableStateOf(false)
        private set
    private var textToSpeech: TextToSpeech? = null

    /** The attempt's parcel; the first one given has the backend create the round. */
    var examAttempt: ExamDisciplineAttemptParcel? = null
        set(value) {
            field = value
            if (value != null && round == null && !isLoadingCreateExamRound) createExamRound(value)
        }

    private fun createExamRound(parcel: ExamDisciplineAttemptParcel) {
        isLoadingCreateExamRound = true
        viewModelScope.launch {
            val exam = createRound(parcel.id, RoundRequest(parcel.referenceId, parcel.examPackageId, parcel.userId, parcel.isDemo))
            state = if (exam == null) state.copy(error = app.getString(R.string.exam_round_error))
            else exam.questionsUI().let { ExamDisciplineAttemptState(exam.name, exam.deadline(), ExamAttemptQuestionsUI(it), it.firstOrNull()) }
            showPendingQuestions = exam != null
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

    fun finishExam(finishedReason: FinishOrigin) =
        finishRound(finishedReason, answerMap) { state = state.copy(result = ExamDisciplineResultParcel(it.id)) }

    /** Whether the question is being read aloud. */
    fun getAudioState(context: Context) = textToSpeech?.isSpeaking == true

    /** Reads the current question and its answers aloud, or stops the reading under way. */
    fun playAudio(context: Context, screenName: AppScreen, isPlaying: Boolean) {
        if (isPlaying) {
            textToSpeech?.stop()
            return
        }
        val question = state.examAttemptQuestionUI ?: return
        val text = (listOf(question.statement) + question.answers.map { it.description }).joinToString(". ")
        textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, screenName.name)
            ?: run { textToSpeech = TextToSpeech(context.applicationContext) { if (it == TextToSpeech.SUCCESS) textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, screenName.name) } }
    }

    /** True while nothing is being read aloud. */
    val isAppletAudioReleased get() = textToSpeech?.isSpeaking != true

    override fun onCleared() {
        textToSpeech?.shutdown()
    }
}

/** The timed attempt; once finished it opens the result and closes. */
@Composable
fun ExamAttemptScreen(viewModel: ExamDisciplineAttemptViewModel, listener: ExamAttemptListener) {
    val state = viewModel.state
    val activity = LocalContext.current as Activity
    LaunchedEffect(state.result) {
        state.result?.let {
            AppRouter(NavigatorFactory.create(activity)).open(AppScreen.EXAM_DISCIPLINE_RESULT, it)
            activity.finish()
        }
    }
    val questions = state.alternatives?.list
    when {
        viewModel.isLoadingCreateExamRound -> ExamLoading()
        questions == null -> ExamMessage(state.error.orEmpty(), stringResource(R.string.exam_back), listener::onSelectedBack)
        else -> {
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
