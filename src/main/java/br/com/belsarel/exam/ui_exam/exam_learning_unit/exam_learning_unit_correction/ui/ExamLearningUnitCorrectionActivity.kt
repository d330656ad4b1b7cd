/*
 * Shows the correction of an exam attempt. It reads the correction parcel from the intent, stores
 * it on the view model, composes the screen and then starts loading the correction with a tablet
 * flag. Its callbacks close the activity, toggle the font size, open the correction screen, or
 * move between questions by writing the view model's selectedQuestion value directly.
 */
package br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_correction.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import correctioncallbacks.ExamLearningUnitCorrectionCallbacks
import correctionmodel.ExamCorrectionQuestionUI
import correctionparcel.ExamLearningUnitCorrectionParcel
import correctionviewmodel.ExamLearningUnitCorrectionViewModel
import theme.AppTheme
import device.isTablet
import org.koin.androidx.viewmodel.ext.android.viewModel
import navigation.NavigatorFactory
import screens.AppScreen
import routing.AppRouter

public class ExamLearningUnitCorrectionActivity : BaseActivity() {

    private val viewModel: ExamLearningUnitCorrectionViewModel by viewModel()

    private val navigator = AppRouter(NavigatorFactory.create(this))

    private val callbacks = object : ExamLearningUnitCorrectionCallbacks {

        // Back and close behave the same and both just finish the activity.
        override fun onClickBack() {
            finish()
        }

        override fun onClickNavigate() {
            // Opens the EXAM_LEARNING_UNIT_CORRECTION screen with screen data the view model
            // builds from this activity.
            viewModel.openScreen(
                this@ExamLearningUnitCorrectionActivity,
                AppScreen.EXAM_LEARNING_UNIT_CORRECTION,
                viewModel.buildScreenData(this@ExamLearningUnitCorrectionActivity)
            )
        }

        override fun onClickFontSize() {
            // Switches between the normal (16) and the large (24) font size
            viewModel.fontSize.apply { value = if (value == 16) 24 else 16 }
        }

        override fun onClickNextQuestion() {
            // Does nothing without a loaded correction or a selected question. The next question
            // is found by treating index as the list position, so index 2 moves to questions[3].
            viewModel.uiState.examCorrection?.let { correction ->
                viewModel.selectedQuestion.apply {
                    value?.let { question ->
                        value = correction.questions[question.index + 1]
                    }
                }
            }
        }

        override fun onClickPreviousQuestion() {
            viewModel.uiState.examCorrection?.let { correction ->
                viewModel.selectedQuestion.apply {
                    value?.let { question ->
                        value = correction.questions[question.index - 1]
                    }
                }
            }
        }

        override fun onClickClose() {
            finish()
        }

        override fun onSelectQuestion(
            examCorrectionQuestionUI: ExamCorrectionQuestionUI
        ) {
            viewModel.selectedQuestion.apply { value = examCorrectionQuestionUI }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parcelableExtra = intent.getParcelableExtra<ExamLearningUnitCorrectionParcel>("EXAM_LEARNING_UNIT_CORRECTION_PARCEL_EXTRA")
        // Without the extra, the screen stays empty and no correction is loaded.
        if (parcelableExtra != null) {
            viewModel.parcel = parcelableExtra
            setContent {
                AppTheme {
                    ExamLearningUnitCorrectionScreen(callbacks = callbacks)
                }
            }
            // Loading starts after the content is set and receives whether this device is a
            // tablet.
            viewModel.loadExamCorrection(isTablet(this))
        }
    }
}
