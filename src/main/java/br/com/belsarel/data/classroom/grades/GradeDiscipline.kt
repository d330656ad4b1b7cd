/*
 * ObjectBox entity holding a discipline's grade, linked to one GradingMethod and to many
 * Assignments.
 */
package br.com.belsarel.data.classroom.grades

import br.com.belsarel.data.classroom.course.assignments.Assignment
import br.com.belsarel.data.classroom.course.discipline.AssignmentMethod
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.UUID.randomUUID
import time.Clock

/**
 * Defaults run at construction: each new instance gets a fresh random UUID id and a
 * lastUpdatedTime from Clock.now(), while finalGrade starts at 0.0 but may also be null.
 */
@Entity
data class GradeDiscipline(
    @Id var boxId: Long = 0L,
    val id: String = randomUUID().toString(),
    val disciplineId: String = "",
    var finalGrade: Float? = 0.0F,
    var lastUpdatedTime: Long = Clock.now(),
    val assignmentMethod: AssignmentMethod = AssignmentMethod.EXAM
) {
    @JvmField @Transient var __boxStore: BoxStore? = null
    val gradingMethod: ToOne<GradingMethod> = ToOne(this, GradeDiscipline_.gradingMethod)
    val assignments: ToMany<Assignment> = ToMany(this, GradeDiscipline_.assignments)
}
