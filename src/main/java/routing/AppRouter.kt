package routing

import android.app.Activity
import android.os.Parcelable
import br.com.belsarel.schedule_exam_interactors.ExamInfo
import introparcel.ExamDisciplineIntroParcel
import navigation.Navigator
import navigation.NavigatorFactory
import resultmodel.ExamDisciplineResultParcel
import screens.AppScreen

/** Where the exam screens lead. */
class AppRouter(private val navigator: Navigator) {
    fun open(screen: AppScreen, parcel: Parcelable) = navigator.open(screen, parcel)

    /** A chosen exam of a list: its introduction, or its result once done. */
    fun openExam(exam: ExamInfo, referenceId: String?) = exam.lastRoundId
        ?.let { open(AppScreen.EXAM_DISCIPLINE_RESULT, ExamDisciplineResultParcel(it)) }
        ?: open(AppScreen.EXAM_DISCIPLINE_INTRO, ExamDisciplineIntroParcel(exam.id, referenceId, exam.name))
}

/** Opens [screen] with [parcel] in place of this activity. */
fun Activity.replaceWith(screen: AppScreen, parcel: Parcelable) {
    AppRouter(NavigatorFactory.create(this)).open(screen, parcel)
    finish()
}
