/*
 * Runs a discipline exam attempt on a Compose screen. onCreate reads the attempt parcel from the
 * intent, hands it to the view model, sets the content with attemptListener, then starts lock task
 * mode and a countdown timer. The listener turns screen events into view model updates, dialogs or
 * activity calls, and the answers are kept in the view model's answerMap and state. onStop may
 * cancel the timer and finish the activity, and onDestroy cancels the timer and stops lock task
 * mode.
 */
package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_attempt.ui

import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.compose.setContent
import base.BaseActivity
import examui.ConfirmAction
import examui.SystemFinishDialog
import examui.FinishExamDialog
import exam.PendingQuestionsDialog
import extensions.isLockTaskModeOn
import java.util.concurrent.TimeUnit
import listener.ExamAttemptListener
import model.ExamAttemptAnswerUI
import model.ExamAttemptQuestionUI
import org.koin.androidx.viewmodel.ext.android.viewModel
import attemptparcel.ExamDisciplineAttemptParcel
import examfinish.FinishOrigin
import screens.AppScreen
import theme.AppTheme
import viewmodel.ExamDisciplineAttemptViewModel
import exam.showModal

class ExamDisciplineAttemptActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin's viewModel delegate.
     */
    private val viewModel: ExamDisciplineAttemptViewModel by viewModel()

    /**
     * Assigned only inside onCreate's parcel branch; onStop and onDestroy both read it.
     */
    private lateinit var countDownTimerLockTask: CountDownTimer

    /**
     * Passed to ExamAttemptScreen as its listener; each callback maps a screen event onto
     * viewModel calls, dialogs or activity methods.
     */
    val attemptListener = object : ExamAttemptListener {

        override fun onSelectedQuestion(examAttemptQuestionUI: ExamAttemptQuestionUI) {
            viewModel.onSelectedQuestion(examAttemptQuestionUI)
        }

        override fun onSelectedAnswer(examAttemptAnswerUI: ExamAttemptAnswerUI) {
            with(viewModel) {
                // Nothing happens when no question is currently selected.
                state.examAttemptQuestionUI?.let { question ->
                    // Selecting the same answer again clears it
                    if (answerMap[question] == examAttemptAnswerUI) {
                        answerMap[question] = null
                    } else {
                        answerMap[question] = examAttemptAnswerUI
                    }
                    // The solved count is recounted from answerMap's non-null entries, so clearing
                    // an answer lowers it; for example, three answered entries with one then
                    // cleared gives 2.
                    updateState(state.copy(solvedQuestionsCount = answerMap.count { it.value != null }))
                    onAnswersUpdated()
                }
            }
        }

        override fun onSelectedNext() {
            // With no current question the index falls back to 0, so the next question is list[1];
            // from index 3 the next is list[4].
            viewModel.state.questions?.let { questions ->
                viewModel.onSelectedQuestion(
                    question = questions.list[(viewModel.state.examAttemptQuestionUI?.index ?: 0) + 1]
                )
            }
        }

        override fun onSelectedPrevious() {
            // With no current question the let block returns early and nothing is selected; from
            // index 2 the previous is list[1].
            viewModel.state.questions?.let { questions ->
                viewModel.onSelectedQuestion(
                    question = questions.list[(viewModel.state.examAttemptQuestionUI?.index ?: return@let) - 1]
                )
            }
        }

        override fun onAudioPlay() {
            playAudioByState(AppScreen.EXAM_DISCIPLINE_ATTEMPT)
        }

        override fun onSelectedFinish() {
            // The dialog is told whether every question has been answered
            val state = viewModel.state
            // If questions is null this compares an Int with null, so the dialog is told not
            // every question is solved.
            val areQuestionsSolved =
                state.solvedQuestionsCount == state.questions?.list?.size

            // For example, 10 solved with a 10-question list sets isQuestionsSolved to true, while
            // 9 sets it to false; confirming calls finishExam with origin USER.
            FinishExamDialog()
                .apply {
                    isQuestionsSolved = areQuestionsSolved
                    finishExamClick = {
                        with(viewModel) {
                            finishExam(origin = FinishOrigin.USER)
                        }
                    }
                }
                .showModal(supportFragmentManager, "FinishExamDialog")
        }

        override fun onSelectedBack() {
            finish()
        }

        override fun onSystemFinishAttempt() {
            SystemFinishDialog()
                .apply {
                    // Confirming this dialog finishes the exam with origin SYSTEM_ANDROID, which
                    // keeps it apart from the USER finish in onSelectedFinish.
                    confirmAction = ConfirmAction {
                        with(viewModel) {
                            finishExam(origin = FinishOrigin.SYSTEM_ANDROID)
                        }
                    }
                }
                .showModal(supportFragmentManager, "SystemFinishDialog")
        }

        override fun onLockTaskRequested() {
            // Lock task is started only when it is not already on.
            if (!isLockTaskModeOn()) {
                startLockTask()
            }
        }

        override fun onZoom() {
            val fontSize = viewModel.fontSize
            // Toggles the size: 16 becomes 24, and 24 or any other value becomes 16.
            fontSize.value = if (fontSize.value == 16) 24 else 16
        }

        override fun onShowPendingQuestions() {

            // The flag is cleared after the dialog is shown, so the dialog appears at most once
            // until showPendingQuestions is set to true again.
            if (viewModel.showPendingQuestions) {

                PendingQuestionsDialog()
                    .apply { showModal(supportFragmentManager, "PendingQuestionsDialog") }

                viewModel.showPendingQuestions = false
            }

        }

    }

    fun playAudioByState(screenName: AppScreen) {
        // The audio state is read from the view model and passed back to playAudio together with
        // this activity and the screen name.
        viewModel.playAudio(this, screenName, viewModel.getAudioState(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is absent, nothing below runs: there is no content, no lock task and no
        // timer.
        intent.getParcelableExtra<ExamDisciplineAttemptParcel>(EXAM_DISCIPLINE_ATTEMPT_PARCEL_EXTRA)
            ?.apply {

                viewModel.examAttempt = this

                setContent {
                    AppTheme {
                        ExamAttemptScreen(viewModel = viewModel, listener = attemptListener)
                    }

                }

                startLockTask()
                // Lock task timer, cancelled when the activity stops or is destroyed
                countDownTimerLockTask = object : CountDownTimer(
                    TimeUnit.MINUTES.toMillis(60),
                    TimeUnit.SECONDS.toMillis(5)
                ) {
                    // Both callbacks are empty, so the 60-minute timer, ticking every 5 seconds,
                    // triggers no action.
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                    }
                }.start()

            }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer and leaves lock task mode after the base teardown has run.
        countDownTimerLockTask.cancel()
        stopLockTask()
    }

    override fun onStop() {
        super.onStop()

        viewModel.apply {
            // Only when isAppletAudioReleased is true does stopping cancel the timer and finish
            // the activity; otherwise onStop leaves both as they are.
            if (isAppletAudioReleased) {
                countDownTimerLockTask.cancel()
                finish()
            }
        }
    }

    override fun onBackPressed() {
        viewModel.run {
            // Back presses are ignored while isLoadingCreateExamRound is true.
            if (!isLoadingCreateExamRound) {
                super.onBackPressed()
            }
        }
    }

    companion object {
        /**
         * The intent extra key under which callers put the ExamDisciplineAttemptParcel.
         */
        const val EXAM_DISCIPLINE_ATTEMPT_PARCEL_EXTRA = "EXAM_DISCIPLINE_ATTEMPT_PARCEL_EXTRA"
    }

}
