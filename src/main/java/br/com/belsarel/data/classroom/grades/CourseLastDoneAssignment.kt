/*
 * ObjectBox entity that records a finished assignment with its grade and maximum grade. It is
 * keyed by course and subject enrollment ids and linked to the full Assignment through a ToOne
 * relation.
 */
package br.com.belsarel.data.classroom.grades

import br.com.belsarel.data.classroom.course.assignments.Assignment
import br.com.belsarel.data.classroom.course.assignments.AssignmentStatus
import br.com.belsarel.data.classroom.course.assignments.AssignmentType
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class CourseLastDoneAssignment(
    @Id var boxId: Long = 0L,
    val id: String = "",
    val grade: Int = 0,
    val maxGrade: Int = 0,
    val courseEnrollmentId: String = "",
    val subjectEnrollmentId: String = "",
    val disciplineName: String = "",
    val type: AssignmentType = AssignmentType.DISCIPLINE_EXAM,
    val status: AssignmentStatus = AssignmentStatus.DONE
) {
    /**
     * Because __boxStore and assignment sit outside the constructor, they are left out of the data
     * class equals, hashCode and copy.
     */
    @JvmField @Transient var __boxStore: BoxStore? = null
    val assignment: ToOne<Assignment> = ToOne(this, CourseLastDoneAssignment_.assignment)
}
