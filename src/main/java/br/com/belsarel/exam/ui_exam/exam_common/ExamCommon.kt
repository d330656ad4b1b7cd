package br.com.belsarel.exam.ui_exam.exam_common

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Parcel
import android.os.Parcelable
import br.com.belsarel.data.classroom.exam.Exam
import br.com.belsarel.data.classroom.exam.ExamStatus
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_attempt.ui.ExamDisciplineAttemptActivity
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_correction.ui.ExamDisciplineCorrectionActivity
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_intro.ui.ExamDisciplineIntroActivity
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_result.ui.ExamDisciplineResultActivity
import br.com.belsarel.exam.ui_exam.exam_discipline.exam_discipline_result.ui.ExamDisciplineResultParcel
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_attempt.ui.ExamLearningUnitAttemptActivity
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_correction.ui.ExamLearningUnitCorrectionActivity
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_intro.ui.ExamLearningUnitIntroActivity
import br.com.belsarel.exam.ui_exam.exam_learning_unit.exam_learning_unit_result.ui.ExamLearningUnitResultActivity
import br.com.belsarel.schedule_exam_interactors.ExamInfo
import com.google.gson.Gson

/** A parcel that travels as its JSON form; each subclass gives `@JvmField val CREATOR = jsonCreator<T>()`. */
abstract class JsonParcel : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))
    override fun describeContents() = 0
}

inline fun <reified T : JsonParcel> jsonCreator() = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = Gson().fromJson(source.readString(), T::class.java)
    override fun newArray(size: Int) = arrayOfNulls<T>(size)
}

/** The exam to introduce (its extra "EXAM_DISCIPLINE_INTRO_PARCEL_EXTRA"): [referenceId] is its discipline or learning unit. */
data class ExamDisciplineIntroParcel(val examId: String?, val referenceId: String?, val name: String? = null) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ExamDisciplineIntroParcel>() }
}

data class ExamAttemptAnswerUI(val id: String, val questionId: String, val description: String)

/** A question of the attempt; [index] is its position in the attempt's questions. */
data class ExamAttemptQuestionUI(
    val id: String,
    val index: Int,
    val number: Int,
    val statement: String,
    val answers: List<ExamAttemptAnswerUI>,
)

/** The round's questions in order, as the attempt screens show them. */
fun Exam.questionsUI(): List<ExamAttemptQuestionUI> = questions.sortedBy { it.number }.mapIndexed { index, q ->
    ExamAttemptQuestionUI(q.id, index, q.number, q.statement, q.answers.map { ExamAttemptAnswerUI(it.id, q.id, it.description) })
}

/** When the round closes: its deadline, from its start and duration (0 when it has none). */
fun Exam.deadline(): Long = if (durationInMinutes > 0) startedTimeInMilli + durationInMinutes * 60_000L else 0L

/** Who finished the attempt: the student, or the system when its time ran out. */
enum class FinishOrigin(val status: ExamStatus) { USER(ExamStatus.FINISHED_BY_USER), SYSTEM_ANDROID(ExamStatus.FINISHED_BY_SYSTEM) }

/** A corrected question: the student's answer ([answerId], null when unanswered) and the right one. */
data class ExamCorrectionQuestionUI(
    val id: String,
    val index: Int,
    val number: Int,
    val statement: String,
    val answers: List<ExamAttemptAnswerUI>,
    val answerId: String?,
    val correctAnswerId: String?,
) {
    val isCorrect get() = answerId != null && answerId == correctAnswerId
}

data class ExamCorrectionUI(val name: String, val grade: Float?, val questions: List<ExamCorrectionQuestionUI>)

data class ExamCorrectionUIState(val isLoading: Boolean = true, val examCorrection: ExamCorrectionUI? = null, val error: String? = null)

/** What an exam's introduction shows. */
data class ExamInfoUI(
    val expectedQuestionsAmount: Int,
    val expectedDuration: Int,
    val id: String?,
    val examPackageId: String?,
    val userId: String?,
    val studyObjectivesNames: String,
    val name: String = "",
    val attemptsUsed: Int = 0,
)

fun ExamInfo.toUI() = ExamInfoUI(questionsAmount, durationInMinutes, id, examPackageId, userId, studyObjectivesNames, name, attemptsUsed)

data class ExamIntroUIState(val isLoading: Boolean = false, val info: ExamInfoUI? = null, val error: String? = null) {
    /** The state of a loaded introduction showing [info]. */
    fun copyAsInitial(info: ExamInfoUI?) = copy(isLoading = false, info = info, error = null)
}

/** The exam screens, each an activity that takes its parcel under [extra]. */
enum class AppScreen(val activity: Class<out Activity>, val extra: String) {
    EXAM_DISCIPLINE_INTRO(ExamDisciplineIntroActivity::class.java, "EXAM_DISCIPLINE_INTRO_PARCEL_EXTRA"),
    EXAM_DISCIPLINE_ATTEMPT(ExamDisciplineAttemptActivity::class.java, ExamDisciplineAttemptActivity.EXAM_DISCIPLINE_ATTEMPT_PARCEL_EXTRA),
    EXAM_DISCIPLINE_RESULT(ExamDisciplineResultActivity::class.java, "EXAM_DISCIPLINE_RESULT_PARCEL_EXTRA"),
    EXAM_DISCIPLINE_CORRECTION(ExamDisciplineCorrectionActivity::class.java, "EXAM_DISCIPLINE_CORRECTION_PARCEL_EXTRA"),
    EXAM_LEARNING_UNIT_INTRO(ExamLearningUnitIntroActivity::class.java, ExamLearningUnitIntroActivity.EXAM_DISCIPLINE_INTRO_PARCEL_EXTRA),
    EXAM_LEARNING_UNIT_ATTEMPT(ExamLearningUnitAttemptActivity::class.java, "EXAM_LEARNING_UNIT_ATTEMPT_PARCEL_EXTRA"),
    EXAM_LEARNING_UNIT_RESULT(ExamLearningUnitResultActivity::class.java, ExamLearningUnitResultActivity.EXAM_LEARNING_UNIT_RESULT_PARCEL_EXTRA),
    EXAM_LEARNING_UNIT_CORRECTION(ExamLearningUnitCorrectionActivity::class.java, "EXAM_LEARNING_UNIT_CORRECTION_PARCEL_EXTRA"),
}

fun interface Navigator {
    fun open(screen: AppScreen, parcel: Parcelable)
}

object NavigatorFactory {
    /** Opens each screen as its activity, started from [activity] with the parcel under the screen's extra. */
    fun create(activity: Activity) = Navigator { screen, parcel ->
        activity.startActivity(Intent(activity, screen.activity).putExtra(screen.extra, parcel))
    }
}

/** Where the exam screens lead. */
class AppRouter(private val navigator: Navigator) {
    fun open(screen: AppScreen, parcel: Parcelable) = navigator.open(screen, parcel)

    /** A chosen exam of a list: its introduction, or its result once done. */
    fun openExam(exam: ExamInfo, referenceId: String?) = exam.lastRoundId
        ?.let { open(AppScreen.EXAM_DISCIPLINE_RESULT, ExamDisciplineResultParcel(it)) }
        ?: open(AppScreen.EXAM_DISCIPLINE_INTRO, ExamDisciplineIntroParcel(exam.id, referenceId, exam.name))
}

object NetworkUtils {
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}

object DisplayUtils {
    fun isDarkMode(context: Context) =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

fun Activity.isLockTaskModeOn() =
    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).lockTaskModeState != ActivityManager.LOCK_TASK_MODE_NONE
