package examfinish

import br.com.belsarel.data.classroom.exam.ExamStatus

/** Who finished the attempt: the student, or the system when its time ran out. */
enum class FinishOrigin(val status: ExamStatus) { USER(ExamStatus.FINISHED_BY_USER), SYSTEM_ANDROID(ExamStatus.FINISHED_BY_SYSTEM) }

/** How the attempt ended: by the student's choice, or automatically when its time ran out. */
enum class FinishedReason { MANUAL, AUTOMATIC }
