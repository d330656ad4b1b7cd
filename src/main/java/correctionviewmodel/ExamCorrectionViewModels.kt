package correctionviewmodel

import android.app.Activity
import android.app.Application
import android.os.Parcelable
import attemptparcel.ExamDisciplineAttemptParcel
import br.com.belsarel.exam.ui_exam.exam_common.ExamCorrectionViewModel
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import correctionparcel.ExamDisciplineCorrectionParcel
import correctionparcel.ExamLearningUnitCorrectionParcel
import device.isTablet
import routing.replaceWith
import screens.AppScreen
import util.NetworkUtils

class ExamDisciplineCorrectionViewModel(repository: ScheduleExamRepository, app: Application) : ExamCorrectionViewModel(repository, app) {
    lateinit var correctionParcel: ExamDisciplineCorrectionParcel

    fun getExamCorrectionQuestions(isConnected: Boolean) = load(correctionParcel.roundId, isConnected, selectFirst = true)

    /** A new attempt of the corrected round's exam (null until the correction has loaded). */
    fun buildAttemptParcel(activity: Activity) = round?.let {
        ExamDisciplineAttemptParcel(it.examId, it.examPackageId, it.assignmentId.orEmpty(), null, it.referenceId, false)
    }

    /** Opens the attempt, told it comes from [source], in place of this screen. */
    fun routeToExamDisciplineAttempt(activity: Activity, source: AppScreen, parcel: ExamDisciplineAttemptParcel?) {
        parcel?.let { activity.replaceWith(AppScreen.EXAM_DISCIPLINE_ATTEMPT, it.copy(source = source)) }
    }
}

class ExamLearningUnitCorrectionViewModel(repository: ScheduleExamRepository, app: Application) : ExamCorrectionViewModel(repository, app) {
    var parcel: ExamLearningUnitCorrectionParcel? = null

    /** Loads the correction; a tablet, with room for the question beside the numbers, shows the first at once. */
    fun loadExamCorrection(isTablet: Boolean) {
        parcel?.let { load(it.roundId, isConnected = NetworkUtils.isConnected(app), selectFirst = isTablet) }
    }

    /** This correction's parcel, to open it again. */
    fun buildScreenData(activity: Activity): Parcelable? = parcel

    /** Opens [screen] with [data] in place of this one. */
    fun openScreen(activity: Activity, screen: AppScreen, data: Parcelable?) {
        data?.let { activity.replaceWith(screen, it) }
    }
}
