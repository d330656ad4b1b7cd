package br.com.belsarel.exam.ui_exam

import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_attempt.ui.ExamDisciplineAttemptViewModel
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_correction.ui.ExamDisciplineCorrectionViewModel
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_intro.ui.ExamDisciplineIntroViewModel
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_list.ui.ExamDisciplineAvailableListViewModel
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_result.ui.ExamDisciplineResultViewModel
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_attempt.ui.ExamLearningUnitAttemptViewModel
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_correction.ui.ExamLearningUnitCorrectionViewModel
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_intro.ui.ExamLearningUnitIntroViewModel
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_result.ui.ExamLearningUnitResultViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The exam screens' view models; their API and repository come from scheduleExamModule. */
val examModule = module {
    viewModel { ExamDisciplineAvailableListViewModel(get(), androidApplication()) }
    viewModel { ExamDisciplineIntroViewModel(get(), androidApplication()) }
    viewModel { ExamDisciplineAttemptViewModel(get(), androidApplication()) }
    viewModel { ExamDisciplineResultViewModel(get(), androidApplication()) }
    viewModel { ExamDisciplineCorrectionViewModel(get(), androidApplication()) }
    viewModel { ExamLearningUnitIntroViewModel(get(), androidApplication()) }
    viewModel { ExamLearningUnitAttemptViewModel(get(), androidApplication()) }
    viewModel { ExamLearningUnitResultViewModel(get(), androidApplication()) }
    viewModel { ExamLearningUnitCorrectionViewModel(get(), androidApplication()) }
}
