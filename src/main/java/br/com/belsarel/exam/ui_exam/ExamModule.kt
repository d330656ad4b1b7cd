/*
 * Registers nine exam view models with Koin. Each is built from one dependency resolved by get()
 * from its constructor's parameter type, plus the Application. As viewModel definitions, their
 * instances are kept per ViewModelStore owner. If a required type is not registered, the failure
 * shows only when that screen first asks for its view model.
 */
package br.com.belsarel.exam.ui_exam

import attemptviewmodel.ExamLearningUnitAttemptViewModel
import correctionviewmodel.ExamDisciplineCorrectionViewModel
import correctionviewmodel.ExamLearningUnitCorrectionViewModel
import disciplinelist.ExamDisciplineAvailableListViewModel
import disciplineresult.ExamDisciplineResultViewModel
import intro.ExamLearningUnitIntroViewModel
import introviewmodel.ExamDisciplineIntroViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import result.ExamLearningUnitResultViewModel
import viewmodel.ExamDisciplineAttemptViewModel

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
