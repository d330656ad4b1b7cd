/*
 * ObjectBox entity for one exam attempt, holding schedule, timing, score and location fields, with
 * a ToMany list of ExamQuestion and a ToOne AnswerSheet.
 */
package br.com.belsarel.data.classroom.exam

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.UUID

@Entity
data class Exam(
    var boxId: Long=0L,
    val id: String = UUID.randomUUID().toString(),
    var parentId: String = "",
    var scheduledExamId: String = "",
    var name: String = "",
    val content: String = "",
    val startDateInEpochDay: Long=0,
    val endDateInEpochDay: Long=0,
    var startedTimeInMilli: Long = 0L,
    var finishedTimeInMilli: Long = 0L,
    val value: Float = 0f,
    val delivered: Boolean = false,
    var assignmentId: String = "",
    var status: ExamStatus = ExamStatus.STARTED,
    var type: ExamType = ExamType.DISCIPLINE,
    var userScore: Int = 0,
    val userScorePercentage: Int = 0,
    var durationInMinutes: Int = 0,
    val lastUpdatedTime: Long = 0L,
    val userLat : Double ?= 0.0,
    val userLng : Double ?= 0.0
) {
    @JvmField @Transient var __boxStore: BoxStore? = null
    val questions: ToMany<ExamQuestion> = ToMany(this, Exam_.questions)
    val answerSheet : ToOne<AnswerSheet> = ToOne(this, Exam_.answerSheet)
}
