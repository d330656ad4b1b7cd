/*
 * Shows a learning unit exam's correction through the shared correction content, with a view model
 * from the activity's store. The callbacks handle back, question selection, paging, font size,
 * closing and retrying.
 */
package br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_correction.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import br.com.belsarel.R
import br.com.belsarel.exam.ui_exam.exam_common.ExamCorrectionContent
import correctioncallbacks.ExamLearningUnitCorrectionCallbacks
import correctionviewmodel.ExamLearningUnitCorrectionViewModel
import org.koin.androidx.compose.koinViewModel

/** The correction; when it could not load, it offers to try again. */
@Composable
fun ExamLearningUnitCorrectionScreen(callbacks: ExamLearningUnitCorrectionCallbacks) {
    // The cast throws unless the host is a ComponentActivity; the activity scope gives every
    // composition in it the same instance.
    val viewModel = koinViewModel<ExamLearningUnitCorrectionViewModel>(viewModelStoreOwner = LocalContext.current as ComponentActivity)
    ExamCorrectionContent(
        viewModel.uiState, viewModel.selectedQuestion.value, viewModel.fontSize.value, callbacks::onClickBack,
        callbacks::onSelectQuestion, callbacks::onClickPreviousQuestion, callbacks::onClickNextQuestion, callbacks::onClickFontSize,
    ) {
        Row {
            TextButton(callbacks::onClickClose) { Text(stringResource(R.string.exam_close)) }
            // Retry appears only while the state carries an error; close is always offered.
            if (viewModel.uiState.error != null) TextButton(callbacks::onClickNavigate) { Text(stringResource(R.string.exam_retry)) }
        }
    }
}
