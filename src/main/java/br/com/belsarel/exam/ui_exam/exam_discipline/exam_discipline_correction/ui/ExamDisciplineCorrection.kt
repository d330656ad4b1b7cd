/*
 * Shows a discipline exam's correction through the shared correction content. The view model
 * supplies the state, the selected question and the font size, and the callbacks handle back,
 * paging, closing and new attempts.
 */
package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_correction.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.belsarel.R
import br.com.belsarel.exam.ui_exam.exam_common.ExamCorrectionContent
import correctioncallbacks.ExamDisciplineCorrectionCallbacks
import correctionviewmodel.ExamDisciplineCorrectionViewModel

@Composable
fun ExamDisciplineCorrectionScreen(viewModel: ExamDisciplineCorrectionViewModel, callbacks: ExamDisciplineCorrectionCallbacks) =
    ExamCorrectionContent(
        viewModel.uiState, viewModel.selectedQuestion.value, viewModel.fontSize.value, callbacks::onBackClick,
        callbacks::onQuestionClick, callbacks::onPreviousQuestionClick, callbacks::onNextQuestionClick, callbacks::onFontSizeClick,
    ) {
        Row {
            TextButton(callbacks::onCloseClick) { Text(stringResource(R.string.exam_close)) }
            // New attempt stays disabled until a correction has loaded, so no attempt starts from
            // an empty or failed correction.
            Button(callbacks::onNewAttemptClick, enabled = viewModel.uiState.examCorrection != null) { Text(stringResource(R.string.exam_new_attempt)) }
        }
    }
