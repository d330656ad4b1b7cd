/*
 * Maps each exam screen to the activity that shows it and to the intent extra its parcel goes
 * under. NavigatorFactory starts the activity with that pair, and AppRouter picks the entry. A
 * literal key must equal the one the activity reads, while the other entries take the activity's
 * own constant.
 */
package screens

import android.app.Activity
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_attempt.ui.ExamDisciplineAttemptActivity
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_correction.ui.ExamDisciplineCorrectionActivity
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_intro.ui.ExamDisciplineIntroActivity
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_result.ui.ExamDisciplineResultActivity
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_attempt.ui.ExamLearningUnitAttemptActivity
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_correction.ui.ExamLearningUnitCorrectionActivity
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_intro.ui.ExamLearningUnitIntroActivity
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_result.ui.ExamLearningUnitResultActivity

/** The exam screens, each an activity that takes its parcel under [extra]. */
enum class AppScreen(val activity: Class<out Activity>, val extra: String) {
    /**
     * AppRouter.openExam opens this for an exam without a lastRoundId, with an
     * ExamDisciplineIntroParcel.
     */
    EXAM_DISCIPLINE_INTRO(ExamDisciplineIntroActivity::class.java, "EXAM_DISCIPLINE_INTRO_PARCEL_EXTRA"),
    EXAM_DISCIPLINE_ATTEMPT(ExamDisciplineAttemptActivity::class.java, ExamDisciplineAttemptActivity.EXAM_DISCIPLINE_ATTEMPT_PARCEL_EXTRA),
    /**
     * openExam opens this instead once the exam has a lastRoundId, with that round in an
     * ExamDisciplineResultParcel.
     */
    EXAM_DISCIPLINE_RESULT(ExamDisciplineResultActivity::class.java, "EXAM_DISCIPLINE_RESULT_PARCEL_EXTRA"),
    EXAM_DISCIPLINE_CORRECTION(ExamDisciplineCorrectionActivity::class.java, "EXAM_DISCIPLINE_CORRECTION_PARCEL_EXTRA"),
    /**
     * The learning unit intro also takes an ExamDisciplineIntroParcel, whose referenceId is the
     * learning unit.
     */
    EXAM_LEARNING_UNIT_INTRO(ExamLearningUnitIntroActivity::class.java, ExamLearningUnitIntroActivity.EXAM_DISCIPLINE_INTRO_PARCEL_EXTRA),
    EXAM_LEARNING_UNIT_ATTEMPT(ExamLearningUnitAttemptActivity::class.java, "EXAM_LEARNING_UNIT_ATTEMPT_PARCEL_EXTRA"),
    EXAM_LEARNING_UNIT_RESULT(ExamLearningUnitResultActivity::class.java, ExamLearningUnitResultActivity.EXAM_LEARNING_UNIT_RESULT_PARCEL_EXTRA),
    EXAM_LEARNING_UNIT_CORRECTION(ExamLearningUnitCorrectionActivity::class.java, "EXAM_LEARNING_UNIT_CORRECTION_PARCEL_EXTRA"),
}
