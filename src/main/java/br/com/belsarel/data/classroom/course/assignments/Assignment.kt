/*
 * ObjectBox entity for a graded assignment under a parent id, with start and due dates normalized
 * through Clock. The init block wraps each relation (config, attempts and project files) in a
 * ToOne or ToMany object. The two type flags read through the config relation.
 */
package br.com.belsarel.data.classroom.course.assignments

import br.com.belsarel.data.classroom.course.discipline_project.DisciplineProjectAssignmentFile
import br.com.belsarel.data.classroom.grades.Attempt
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.util.UUID
import time.Clock

@Entity
data class Assignment(
    @Id var boxId: Long = 0,
    val id: String = UUID.randomUUID().toString(),
    var parentId: String = "",
    val grade: Int = 0,
    val maxGrade: Float = 0f,
    var gradePercent: Int? = null,
    val startDate: Long = Clock.dateStringToNormalizedMilliseconds(),
    var dueDate: Long = Clock.dateStringToNormalizedMilliseconds(),
    val detailsId: String = "",
    var hasDone: Boolean = false,
    val highestGradeAttemptId: String = "",
    val status: AssignmentStatus = AssignmentStatus.UNKNOWN
) {

    // Set by ObjectBox so the relations below can be resolved.
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * lateinit, attached when the entity is built (see init below).
     */
    lateinit var assignmentConfig: ToOne<AssignmentConfig>

    lateinit var attempts: ToMany<Attempt>

    lateinit var disciplineProjectAssignmentFiles: ToMany<DisciplineProjectAssignmentFile>

    /**
     * Runs on every construction, ObjectBox's own included, so the lateinit relations are always
     * set before use. Each Assignment_ property names the relation that its wrapper serves.
     */
    init {
        assignmentConfig = ToOne(this, Assignment_.assignmentConfig)
        attempts = ToMany(this, Assignment_.attempts)
        disciplineProjectAssignmentFiles = ToMany(this, Assignment_.disciplineProjectAssignmentFiles)
    }

    /**
     * Loads the config target on each call. It needs an AssignmentConfig to be attached, because
     * the type is read from that target.
     */
    val isAttendance: Boolean
        get() = assignmentConfig.target.type == AssignmentType.ATTENDANCE

    val isLearningUnitExam: Boolean
        get() = assignmentConfig.target.type == AssignmentType.LEARNING_UNIT_EXAM
}
