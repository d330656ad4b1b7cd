/*
 * Stores one course discipline for a user as an ObjectBox entity. Scalar fields hold its dates,
 * progress, grade and status. Seven ToMany relations link its learning units, objectives, exams,
 * simulators, internships, assignment configs and assignments. Read-only getters derive flags from
 * these, such as whether it has started or passed, by comparing status values, dates from Clock
 * and the related lists. The companion copy rebuilds the entity with a new image, name and
 * enrollment and keeps the same boxId, so storing the result overwrites the existing row.
 */
package br.com.belsarel.data.classroom.course.discipline

import br.com.belsarel.data.classroom.course.assignments.Assignment
import br.com.belsarel.data.classroom.course.assignments.AssignmentStatus
import br.com.belsarel.data.classroom.course.assignments.AssignmentType
import br.com.belsarel.data.classroom.course.internship.MandatoryInternship
import br.com.belsarel.data.classroom.course.learningunit.LearningUnit
import br.com.belsarel.data.classroom.course.simulator.Simulator
import br.com.belsarel.data.classroom.exam.Exam
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import time.Clock

/**
 * The date fields, the choice window and the final-assignment dates default to Clock.today() or
 * 0L, and those defaults are evaluated each time an instance is built. For the final-assignment
 * dates, the has getters below treat both null and 0L as having no date.
 */
@Entity
data class Discipline(
    @Id
    var boxId: Long = 0,
    val id: String = "",
    val subjectId: String = "",
    val userId: String = "",
    var imagePath: String = "",
    var name: String = "",
    var introduction: String = "",
    var percentageCompletion: Int = 0,
    val startDateForChoice: Long = Clock.today(),
    val endDateForChoice: Long = Clock.today(),
    val feedbackShown: Boolean = false,
    var startDateInEpochDay: Long = Clock.today(),
    var endDateInEpochDay: Long = Clock.today(),
    var examScheduled: Boolean = false,
    var examDelivered: Boolean = false,
    var supplementaryExamDelivered: Boolean = false,
    var grade: Float = 0f,
    var lastUpdatedTime: Long = Clock.now(),
    var isInaugural: Boolean = false,
    val isElective: Boolean = false,
    var disciplineProjectAssignmentId: String = "",
    var finalExamAssignmentId: String = "",
    var courseEnrollmentId: String = "",
    var status: DisciplineStatus = DisciplineStatus.IN_PROGRESS,
    var closingDateInEpochDay: Long? = Clock.today(),
    val examsEndDate: Long? = 0L,
    var dependentList: List<String>? = null,
    var finalAssignmentEndDate: Long? = 0L,
    var finalAssignmentStartDate: Long? = 0L,
    var assignmentMethod: AssignmentMethod = AssignmentMethod.EXAM,
    var courseSubjectSubType: CourseSubjectSubType = CourseSubjectSubType.UNSPECIFIED
)  {
    @Transient
    @JvmField
    var __boxStore: BoxStore? = null

    /**
     * Each ToMany is created per instance from this entity and its relation info in Discipline_.
     * So a copy built by the companion gets fresh relation objects. Reading one, as the getters
     * below do with find and isNotEmpty, pulls the related objects through __boxStore.
     */
    val learningUnits = ToMany<LearningUnit>(this, Discipline_.learningUnits)

    val objectives = ToMany<DisciplineObjective>(this, Discipline_.objectives)

    val exams = ToMany<Exam>(this, Discipline_.exams)

    val simulators = ToMany<Simulator>(this, Discipline_.simulators)

    val mandatoryInternship = ToMany<MandatoryInternship>(this, Discipline_.mandatoryInternship)

    val disciplineAssignmentConfigs =
        ToMany<DisciplineAssignmentConfig>(this, Discipline_.disciplineAssignmentConfigs)

    val assignments = ToMany<Assignment>(this, Discipline_.assignments)

    /**
     * Takes the value of the first assignment config whose method is ASSIGNMENT_PROJECT, or 0L
     * when there is none, so 0 means no project date.
     */
    val projectAssignmentDate: Long
        get() {
            return disciplineAssignmentConfigs
                .find { it.method == AssignmentMethod.ASSIGNMENT_PROJECT }
                ?.value ?: 0L
        }

    /**
     * Finds the first assignment whose config target has type DISCIPLINE_PROJECT and returns its
     * status. An assignment with no config target never matches, and the result is null when
     * nothing matches.
     */
    val disciplineProjectAssignment: AssignmentStatus?
        get() = assignments.find {
            it.assignmentConfig.target?.type == AssignmentType.DISCIPLINE_PROJECT
        }?.status

    val hasExams: Boolean
        get() = exams.isNotEmpty()

    val hasLearningUnits: Boolean
        get() = learningUnits.isNotEmpty()

    /**
     * Null and 0L both count as missing, since 0L is the constructor default.
     */
    val hasFinalAssignmentEndDate: Boolean
        get() = finalAssignmentEndDate != null && finalAssignmentEndDate != 0L

    val hasFinalAssignmentStartDate: Boolean
        get() = finalAssignmentStartDate != null && finalAssignmentStartDate != 0L

    /**
     * A start day equal to today already counts as started.
     */
    val hasStarted: Boolean
        get() = startDateInEpochDay <= Clock.today()

    val isApproved: Boolean
        get() = status == DisciplineStatus.APPROVED

    val isAwaitingEnrollmentOrChoice: Boolean
        get() = status == DisciplineStatus.AWAITING_ENROLLMENT || status == DisciplineStatus.AWAITING_CHOICE

    val isCeased: Boolean
        get() = status == DisciplineStatus.CEASED

    /**
     * Only null yields false here. A zero value, which is the default, is at or before today and
     * so counts as started.
     */
    val hasStartedFinalAssignment: Boolean
        get() = finalAssignmentStartDate != null && finalAssignmentStartDate!! <= Clock.today()

    /**
     * Both branches need full completion (100) and a grade of at least 60. When any exam is
     * linked, the exam must also be delivered. Example: completion 100, grade 72 and examDelivered
     * false give true with no exams, and false with one exam.
     */
    val isPassed: Boolean
        get() = if (exams.isEmpty()) {
            percentageCompletion >= MIN_PERCENTAGE_COMPLETION && grade >= APPROVED_MIN_GRADE
        } else {
            percentageCompletion >= MIN_PERCENTAGE_COMPLETION && isExamDelivered && grade >= APPROVED_MIN_GRADE
        }

    /**
     * Maps a null closing date to 0L for callers that need a plain Long.
     */
    val closingDateInEpochDayOrDefault: Long
        get() = closingDateInEpochDay ?: 0L

    val isFailed: Boolean
        get() = status == DisciplineStatus.FAILED

    val isInProgress: Boolean
        get() = status == DisciplineStatus.IN_PROGRESS

    val isInRecovery: Boolean
        get() = status == DisciplineStatus.IN_RECOVERY

    val isAssignmentProject: Boolean
        get() = assignmentMethod == AssignmentMethod.ASSIGNMENT_PROJECT

    /**
     * When the configs hold both an EXAM and a PRESENTIAL_EXAM method, the one earlier in the
     * relation list wins.
     */
    val examAssignmentConfig: DisciplineAssignmentConfig?
        get() = disciplineAssignmentConfigs.find {
            it.method == AssignmentMethod.EXAM || it.method == AssignmentMethod.PRESENTIAL_EXAM
        }

    /**
     * Yields 0L when no exam config exists.
     */
    val examAssignmentDate: Long
        get() = examAssignmentConfig?.value ?: 0L

    val isExamDelivered: Boolean
        get() = examDelivered

    fun clearImagePath() {
        imagePath = ""
    }

    fun markNotInaugural() {
        isInaugural = false
    }

    /**
     * MIN_PERCENTAGE_COMPLETION and APPROVED_MIN_GRADE are the thresholds that isPassed applies to
     * percentageCompletion and grade.
     */
    companion object {
        const val MIN_PERCENTAGE_COMPLETION = 100
        const val MIN_PERCENTAGE_COMPLETION_FOR_EXAM = 75
        const val DAYS_AFTER_END_DATE_TO_FINISH_DISCIPLINE = 90
        const val APPROVED_MIN_GRADE = 60f
        const val DISCIPLINE_MAX_GRADE = 100f

        // Copies the discipline as an inaugural one with the given image, name and enrollment.
        @JvmStatic
        fun copy(
            discipline: Discipline,
            imagePathValue: String,
            numberAndNameValue: String,
            courseEnrollmentIdValue: String
        ) = Discipline(
            boxId = discipline.boxId,
            id = discipline.id,
            subjectId = discipline.subjectId,
            userId = discipline.userId,
            imagePath = imagePathValue,
            name = numberAndNameValue,
            introduction = discipline.introduction,
            percentageCompletion = discipline.percentageCompletion,
            isInaugural = true,
            examScheduled = discipline.examScheduled,
            examDelivered = discipline.examDelivered,
            supplementaryExamDelivered = discipline.supplementaryExamDelivered,
            startDateInEpochDay = discipline.startDateInEpochDay,
            endDateInEpochDay = discipline.endDateInEpochDay,
            startDateForChoice = discipline.startDateForChoice,
            endDateForChoice = discipline.endDateForChoice,
            feedbackShown = discipline.feedbackShown,
            grade = discipline.grade,
            isElective = discipline.isElective,
            disciplineProjectAssignmentId = discipline.disciplineProjectAssignmentId,
            finalExamAssignmentId = discipline.finalExamAssignmentId,
            courseEnrollmentId = courseEnrollmentIdValue,
            status = discipline.status,
            closingDateInEpochDay = discipline.closingDateInEpochDay,
            lastUpdatedTime = discipline.lastUpdatedTime,
            assignmentMethod = discipline.assignmentMethod,
            finalAssignmentEndDate = discipline.finalAssignmentEndDate,
            finalAssignmentStartDate = discipline.finalAssignmentStartDate,
            examsEndDate = discipline.examsEndDate,
            dependentList = discipline.dependentList,
            courseSubjectSubType = discipline.courseSubjectSubType
        )
    }
}
