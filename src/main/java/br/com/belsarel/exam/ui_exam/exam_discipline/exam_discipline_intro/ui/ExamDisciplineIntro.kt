package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_intro.ui

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.belsarel.R
import br.com.belsarel.exam.ui_exam.exam_common.ExamDisciplineIntroParcel
import br.com.belsarel.exam.ui_exam.exam_common.ExamIntroContent
import br.com.belsarel.exam.ui_exam.exam_common.ExamIntroUIState
import br.com.belsarel.exam.ui_exam.exam_common.JsonParcel
import br.com.belsarel.exam.ui_exam.exam_common.jsonCreator
import br.com.belsarel.exam.ui_exam.exam_common.toUI
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import kotlinx.coroutines.launch

/** A scheduled exam to introduce (extra "EXAM_DISCIPLINE_SCHEDULED_INTRO_PARCEL_EXTRA"). */
data class ExamDisciplineScheduledIntroParcel(
    val disciplineId: String?,
    val disciplineName: String?,
    val assignmentDetailsId: String?,
    val referenceId: String?,
    val isDemo: Boolean = false,
    val questionsAmount: Int? = null,
) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamDisciplineScheduledIntroParcel>() }
}

class ExamDisciplineIntroViewModel(private val repository: ScheduleExamRepository, private val app: Application) : ViewModel() {
    var disciplineParcel: ExamDisciplineIntroParcel? = null
    var selectedScheduledExam: ExamDisciplineScheduledIntroParcel? = null
    val examIntroUIState = mutableStateOf(ExamIntroUIState())

    /** Loads the information of the exam of [disciplineParcel]. */
    fun getExamInfo() {
        val examId = disciplineParcel?.examId ?: return
        examIntroUIState.value = ExamIntroUIState(isLoading = true)
        viewModelScope.launch {
            examIntroUIState.value = try {
                examIntroUIState.value.copyAsInitial(repository.examInfo(examId).toUI())
            } catch (e: Exception) {
                ExamIntroUIState(error = app.getString(R.string.exam_load_error))
            }
        }
    }
}

@Composable
fun ExamDisciplineIntroScreen(viewModel: ExamDisciplineIntroViewModel, attemptsLimit: Int, onStartExam: () -> Unit) =
    ExamIntroContent(viewModel.examIntroUIState.value, attemptsLimit, onStartExam)
