/*
 * Lists a discipline's exams from the view model's state under the discipline's name. It shows a
 * spinner, the error, or one tappable row per exam. A tap hands the exam and the discipline id to
 * the router. A row whose exam has a last round id adds the grade and a button that opens that
 * round's correction.
 */
package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_list.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.belsarel.R
import br.com.belsarel.exam.ui_exam.exam_common.ExamLoading
import br.com.belsarel.exam.ui_exam.exam_common.ExamMessage
import correctionparcel.ExamDisciplineCorrectionParcel
import disciplinelist.ExamDisciplineAvailableListViewModel
import routing.AppRouter
import screens.AppScreen

/** The discipline's exams with their state; a done one leads to its result and correction. */
@Composable
fun ExamDisciplineAvailableListScreen(viewModel: ExamDisciplineAvailableListViewModel, router: AppRouter) {
    val state = viewModel.uiState
    Column {
        // The heading is blank while the discipline is null.
        Text(viewModel.discipline?.disciplineName.orEmpty(), Modifier.padding(16.dp), style = MaterialTheme.typography.h6)
        // Loading is checked first, so the spinner shows even when an error is also set.
        when {
            state.isLoading -> ExamLoading()
            state.error != null -> ExamMessage(state.error)
            else -> LazyColumn {
                items(state.exams) { exam ->
                    Column(Modifier.fillMaxWidth().clickable { router.openExam(exam, viewModel.discipline?.disciplineId) }.padding(16.dp)) {
                        Text(exam.name, style = MaterialTheme.typography.subtitle1)
                        Text(stringResource(R.string.exam_list_details, exam.questionsAmount, exam.durationInMinutes))
                        // Copied to a local so its non-null value can be used inside the button's
                        // lambda.
                        val roundId = exam.lastRoundId
                        if (roundId == null) Text(stringResource(R.string.exam_available))
                        else {
                            // A done exam without a grade shows 0, e.g. grade null gives 0.0 in
                            // the string.
                            Text(stringResource(R.string.exam_done, exam.grade ?: 0f))
                            TextButton({ router.open(AppScreen.EXAM_DISCIPLINE_CORRECTION, ExamDisciplineCorrectionParcel(roundId)) }) {
                                Text(stringResource(R.string.exam_see_correction))
                            }
                        }
                    }
                    // Every exam row, the last included, is followed by a divider.
                    Divider()
                }
            }
        }
    }
}
