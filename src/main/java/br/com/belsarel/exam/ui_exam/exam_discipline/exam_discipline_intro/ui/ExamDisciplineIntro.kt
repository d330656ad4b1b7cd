/*
 * Feeds the intro view model's current state and the attempts limit to the shared intro; starting
 * is left to the caller.
 */
package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_intro.ui

import androidx.compose.runtime.Composable
import br.com.belsarel.exam.ui_exam.exam_common.ExamIntroContent
import introviewmodel.ExamDisciplineIntroViewModel

@Composable
fun ExamDisciplineIntroScreen(viewModel: ExamDisciplineIntroViewModel, attemptsLimit: Int, onStartExam: () -> Unit) =
    ExamIntroContent(viewModel.examIntroUIState.value, attemptsLimit, onStartExam)
