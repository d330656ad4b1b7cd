/*
 * Hosts an exam attempt: it reads the attempt parcel from the intent, gives it to the view model,
 * starts loading the attempt and composes the screen with one callbacks object. The callbacks turn
 * UI events into view-model changes. Question navigation goes through selectQuestion. Answer picks
 * toggle entries in the view model's answers map and recount answeredCount. The font size toggles
 * between two values, and the finish dialogs end the attempt with a user or system origin. All
 * state lives in the view model (uiState, answers, fontSize and the notice flag); the activity
 * keeps none of its own.
 */
package br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_attempt.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import attemptcallbacks.ExamLearningUnitAttemptCallbacks
import model.ExamAttemptAnswerUI
import model.ExamAttemptQuestionUI
import attemptparcel.ExamLearningUnitAttemptParcel
import attemptviewmodel.ExamLearningUnitAttemptViewModel
import theme.AppTheme
import examfinish.FinishOrigin
import examfinish.FinishedReason
import base.BaseActivity
import examui.ConfirmAction
import examui.FinishExamDialog
import exam.PendingQuestionsDialog
import examui.SystemFinishDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.AppScreen

public class ExamLearningUnitAttemptActivity : BaseActivity() {

    private val viewModel: ExamLearningUnitAttemptViewModel by viewModel()

    //region Callbacks

    private val callbacks = object : ExamLearningUnitAttemptCallbacks {

        // Opens the EXAM_LEARNING_UNIT_ATTEMPT screen through launchScreen.
        override fun onClickNavigate() {
            launchScreen(AppScreen.EXAM_LEARNING_UNIT_ATTEMPT)
        }

        override fun onClickFontSize() {
            // Switches between the normal (16) and the large (24) font size
            val fontSize = viewModel.fontSize
            fontSize.value = if (fontSize.value == 16) 24 else 16
        }

        override fun onClickNextQuestion() {

            with(viewModel) {
                val state = uiState
                state.examAttempt?.let {
                    // Treats each question's index as its position in questions. With no selected
                    // question the index falls back to 0, so questions[1] is chosen.
                    val index = state.currentQuestion?.index ?: 0
                    selectQuestion(it.questions[index + 1])
                }
            }
        }

        override fun onClickPreviousQuestion() {

            with(viewModel) {
                val state = uiState
                state.examAttempt?.let {
                    val index = state.currentQuestion?.index ?: return@let
                    // Nothing happens when no attempt is loaded or no question is selected.
                    selectQuestion(it.questions[index - 1])
                }
            }
        }

        override fun onSelectQuestion(examAttemptQuestionUI: ExamAttemptQuestionUI) {
            viewModel.selectQuestion(examAttemptQuestionUI)
        }

        override fun onClickFinishExam() {

            val allQuestionsAnswered: Boolean

            with(viewModel) {
                val state = uiState
                // False when no attempt is loaded; otherwise true only when answeredCount equals
                // the question count, so 8 answered of 10 gives false.
                allQuestionsAnswered = state.examAttempt?.let { state.answeredCount == it.questions.size } ?: false
            }
            val onConfirmFinish = {
                viewModel.finishAttempt(FinishOrigin.USER, FinishedReason.MANUAL)
            }
            val finishExamDialog = FinishExamDialog()
            finishExamDialog.isQuestionsSolved = allQuestionsAnswered
            // finishAttempt runs only when the dialog invokes this stored callback, and it tags
            // the finish as USER and MANUAL.
            finishExamDialog.finishExamClick = onConfirmFinish
            finishExamDialog.show(supportFragmentManager, "FinishExamDialog")
        }

        override fun onSystemFinishExam() {

            val confirmAction = ConfirmAction {
                // A system-triggered finish is tagged SYSTEM_ANDROID with reason AUTOMATIC, and it
                // runs only through the dialog's confirm action.
                viewModel.finishAttempt(FinishOrigin.SYSTEM_ANDROID, FinishedReason.AUTOMATIC)
            }
            val systemFinishDialog = SystemFinishDialog()
            systemFinishDialog.confirmAction = confirmAction
            systemFinishDialog.show(supportFragmentManager, "SystemFinishDialog")
        }

        override fun onSelectAnswer(examAttemptAnswerUI: ExamAttemptAnswerUI) {

            val currentAnswersMap: MutableMap<ExamAttemptQuestionUI, ExamAttemptAnswerUI?>
            val newAnsweredCount: Int

            with(viewModel) {

                // Returns from onSelectAnswer itself, leaving the answers untouched, when no
                // question is selected.
                val currentQuestion = uiState.currentQuestion ?: return

                // The map is keyed by question, so each question holds at most one answer, and
                // null marks it unanswered.
                currentAnswersMap = answers

                // Selecting the already selected answer clears it
                if (currentAnswersMap[currentQuestion] == examAttemptAnswerUI) {
                    currentAnswersMap[currentQuestion] = null
                } else {
                    currentAnswersMap[currentQuestion] = examAttemptAnswerUI
                }

                // Counts only non-null entries, so cleared answers drop out. For example, three
                // entries with one cleared give a count of 2.
                newAnsweredCount = currentAnswersMap.count { it.value != null }

                // The new count is written into a copy of uiState before onAnswersChanged is
                // called.
                updateState(uiState.copy(answeredCount = newAnsweredCount))

                onAnswersChanged()
            }
        }

        override fun onShowNoticeDialog() {
            val showNoticeDialog = viewModel.shouldShowNoticeDialog
            val clearNoticeFlag = {
                viewModel.shouldShowNoticeDialog = false
            }
            // The flag is cleared right after showing, so the pending-questions dialog appears
            // once each time the flag is set.
            if (showNoticeDialog) {
                PendingQuestionsDialog().show(supportFragmentManager, "PendingQuestionsDialog")
                clearNoticeFlag()
            }
        }
    }

    //endregion

    //region Launcher Screen

    fun launchScreen(
        screen: AppScreen
    ) {
        // Passes this activity, the target screen and the screen data the view model builds from
        // this activity to openScreen.
        viewModel.openScreen(this, screen, viewModel.buildScreenData(this))
    }

    //endregion

    //region Lifecycle implementation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this extra, no attempt is loaded and no content is set.
        val parcelableExtra = intent.getParcelableExtra<ExamLearningUnitAttemptParcel>("EXAM_LEARNING_UNIT_ATTEMPT_PARCEL_EXTRA")
        if (parcelableExtra != null) {
            // The parcel is stored before loadExamAttempt runs and before the screen is composed.
            viewModel.parcel = parcelableExtra
            viewModel.loadExamAttempt(this)
            setContent {
                AppTheme {
                    ExamLearningUnitAttemptScreen(callbacks = callbacks)
                }
            }
        }
    }

    //endregion
}
