/*
 * Shows the intro screen for an exam discipline and starts an attempt from it. A regular intro
 * parcel sets the view model's discipline parcel and triggers getExamInfo. A scheduled intro
 * parcel instead builds an ExamInfoUI locally and seeds the intro state with it. After either
 * path, the Compose screen is set with an attempt limit of 4. Starting the exam builds an attempt
 * parcel from the scheduled exam if one is set, or from the loaded info otherwise. It then
 * launches the attempt activity and finishes this one.
 */
package br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_intro.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import attemptparcel.ExamDisciplineAttemptParcel
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_attempt.ui.ExamDisciplineAttemptActivity
import examinfo.ExamInfoUI
import base.BaseActivity
import introparcel.ExamDisciplineIntroParcel
import introparcel.ExamDisciplineScheduledIntroParcel
import introviewmodel.ExamDisciplineIntroViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.AppTheme

class ExamDisciplineIntroActivity() : BaseActivity() {

    companion object {
        private fun startAttempt(activity: ExamDisciplineIntroActivity) {
            // A scheduled exam takes precedence over loaded info. Missing IDs become empty
            // strings, and a null isDemo becomes false.
            val parcel = if(activity.viewModel.selectedScheduledExam != null) {
                ExamDisciplineAttemptParcel(
                    activity.viewModel.selectedScheduledExam?.disciplineId.orEmpty(),
                    activity.viewModel.selectedScheduledExam?.disciplineName,
                    activity.viewModel.selectedScheduledExam?.assignmentDetailsId.orEmpty(),
                    null,
                    activity.viewModel.selectedScheduledExam?.referenceId,
                    activity.viewModel.selectedScheduledExam?.isDemo ?: false,
                )
            } else {
                // This fills the same constructor positions from the intro state's info and the
                // discipline parcel, and always passes false as the last argument.
                ExamDisciplineAttemptParcel(
                    activity.viewModel.examIntroUIState.value.info?.id.orEmpty(),
                    activity.viewModel.examIntroUIState.value.info?.examPackageId,
                    activity.viewModel.examIntroUIState.value.info?.userId.orEmpty(),
                    null,
                    activity.viewModel.disciplineParcel?.referenceId,
                    false,
                )
            }

            // On ClassNotFoundException the stack trace is printed and intent is null, so the
            // putExtra call below is skipped.
            val intent = try {
                Intent(activity, ExamDisciplineAttemptActivity::class.java)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
                null
            }
            intent?.putExtra("EXAM_DISCIPLINE_ATTEMPT_PARCEL_EXTRA", parcel)
            activity.startActivity(intent)
            // Finishing here takes the intro off the back stack, so Back from the attempt does not
            // return to it.
            activity.finish()
        }
    }

    private val viewModel by viewModel<ExamDisciplineIntroViewModel>()
    /**
     * This is passed to the screen as attemptsLimit.
     */
    private val attemptLimit = 4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getParcelableExtra<ExamDisciplineIntroParcel>("EXAM_DISCIPLINE_INTRO_PARCEL_EXTRA")?.let { parcel ->
            viewModel.disciplineParcel = parcel
            viewModel.getExamInfo()
        }

        // This runs after the regular-parcel branch, so if both extras are present, the info set
        // here replaces the state's info.
        intent.getParcelableExtra<ExamDisciplineScheduledIntroParcel>("EXAM_DISCIPLINE_SCHEDULED_INTRO_PARCEL_EXTRA")?.let { parcel ->
            viewModel.selectedScheduledExam = parcel
            viewModel.selectedScheduledExam?.let { scheduledIntroParcel ->

                val examInfoUI = ExamInfoUI(
                    expectedQuestionsAmount = scheduledIntroParcel.questionsAmount ?: 0,
                    expectedDuration = 90,
                    id = scheduledIntroParcel.disciplineId,
                    examPackageId = scheduledIntroParcel.disciplineName,
                    userId = scheduledIntroParcel.assignmentDetailsId,
                    studyObjectivesNames = ""
                )

                // The state is updated in place through copyAsInitial instead of fetching info
                // over the network.
                viewModel.examIntroUIState.value = viewModel.examIntroUIState.value
                    .copyAsInitial(info = examInfoUI)
            }
        }

        setContent {
            AppTheme {
                ExamDisciplineIntroScreen(
                    viewModel = viewModel,
                    attemptsLimit = attemptLimit,
                    onStartExam = { startAttempt(this@ExamDisciplineIntroActivity) },
                )
            }
        }

    }
}
