/*
 * Shows the correction review for one exam discipline. It reads a correction parcel from the
 * launching intent and stores it on the view model. It then sets the Compose screen with a
 * callbacks object and asks the view model to load the questions, passing whether the device is
 * online. The callbacks change view-model state that the screen reads, such as the selected
 * question and font size, or finish the activity. If the parcel extra is missing, no content is
 * set and nothing is loaded.
 */
package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_correction.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import correctioncallbacks.ExamDisciplineCorrectionCallbacks
import correctionmodel.ExamCorrectionQuestionUI
import correctionparcel.ExamDisciplineCorrectionParcel
import correctionviewmodel.ExamDisciplineCorrectionViewModel
import screens.AppScreen
import navigation.NavigatorFactory
import util.NetworkUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import routing.AppRouter
import theme.AppTheme

class ExamDisciplineCorrectionActivity : BaseActivity() {

    private val viewModel by viewModel<ExamDisciplineCorrectionViewModel>()
    private val router = AppRouter(NavigatorFactory.create(this))

    private val callbacks = object : ExamDisciplineCorrectionCallbacks {

        override fun onCloseClick() {
            finish()
        }

        override fun onQuestionClick(examCorrectionQuestionUI: ExamCorrectionQuestionUI) {
            viewModel.selectedQuestion.value = examCorrectionQuestionUI
        }

        // Switches the question text size between 16 and 24.
        override fun onFontSizeClick() {
            // Any value other than 16 also falls back to 16, so 24 becomes 16 and 20 would become
            // 16.
            viewModel.fontSize.value = if (viewModel.fontSize.value == 16) 24 else 16
        }

        override fun onNewAttemptClick() {
            viewModel.routeToExamDisciplineAttempt(
                this@ExamDisciplineCorrectionActivity,
                AppScreen.EXAM_DISCIPLINE_CORRECTION,
                viewModel.buildAttemptParcel(this@ExamDisciplineCorrectionActivity)
            )
        }

        override fun onPreviousQuestionClick() {
            val correction = viewModel.uiState.examCorrection ?: return
            val current = viewModel.selectedQuestion.value ?: return
            // This uses the question's own index field as a list position, so index must match its
            // place in questions. A previous question must exist; for example, index 3 selects
            // questions[2].
            viewModel.selectedQuestion.value = correction.questions[current.index - 1]
        }

        override fun onNextQuestionClick() {
            val correction = viewModel.uiState.examCorrection ?: return
            val current = viewModel.selectedQuestion.value ?: return
            // This has the same rule as the previous-question step: index 3 selects questions[4],
            // so a following question must exist.
            viewModel.selectedQuestion.value = correction.questions[current.index + 1]
        }

        override fun onBackClick() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getParcelableExtra<ExamDisciplineCorrectionParcel>("EXAM_DISCIPLINE_CORRECTION_PARCEL_EXTRA")?.let { parcel ->
            viewModel.correctionParcel = parcel

            setContent {
                AppTheme {
                    ExamDisciplineCorrectionScreen(
                        viewModel = viewModel,
                        callbacks = callbacks,
                    )
                }
            }
            // The parcel is already on the view model at this point, so loading can use it.
            viewModel.getExamCorrectionQuestions(NetworkUtils.isConnected(this))
        }
    }
}
