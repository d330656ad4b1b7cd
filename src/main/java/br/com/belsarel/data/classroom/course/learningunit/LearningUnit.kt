/*
 * Stores a learning unit as an ObjectBox entity with to-many links to assignments, lesson
 * sections, projects and exams. The links are bound in init. The completion count is worked out
 * from sections, projects and exams. isCompleted reads the separately stored percentageCompletion
 * instead, so callers must write the computed value back for the two to agree. Equality rests on
 * id alone.
 */
package br.com.belsarel.data.classroom.course.learningunit

import br.com.belsarel.data.classroom.course.assignments.Assignment
import br.com.belsarel.data.classroom.exam.Exam
import br.com.belsarel.data.classroom.lesson.LessonSection

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

import time.Clock

@Entity
data class LearningUnit(
    @Id
    var boxId: Long = 0,
    val id: String = "",
    val originalLearningUnitId: String = "",
    var disciplineId: String = "",
    var learningUnitVersionId: String = "",
    val userId: String = "",
    var name: String = "",
    val order: Int = 0,
    var description: String = "",
    var startDateInEpochDay: Long = Clock.today(),
    var endDateInEpochDay: Long = Clock.today(),
    val value: Float = 0f,
    var imagePath: String = "",
    val feedbackShown: Boolean = false,
    var percentageCompletion: Int = 0,
    var lastUpdatedTime: Long = Clock.now(),
    var hasLearningUnitExams: Boolean = false
) {
    /**
     * Transient, so it is not persisted; ObjectBox sets it on put or get so the ToMany relations
     * can reach the store.
     */
    @JvmField @Transient var __boxStore: BoxStore? = null

    lateinit var learningUnitAssignments: ToMany<Assignment>

    lateinit var lessonSections: ToMany<LessonSection>

    lateinit var projects: ToMany<LearningUnitProject>

    lateinit var exams: ToMany<Exam>

    /**
     * Binds each relation to this entity; without this, the lateinit fields would throw on first
     * access.
     */
    init {
        learningUnitAssignments = ToMany(this, LearningUnit_.learningUnitAssignments)
        lessonSections = ToMany(this, LearningUnit_.lessonSections)
        projects = ToMany(this, LearningUnit_.projects)
        exams = ToMany(this, LearningUnit_.exams)
    }

    fun useDefaultImagePath() {
        imagePath = "https://images.example/production/00000000-0000-0000-0000-000000000000/mobile"
    }

    /**
     * Compares only id, replacing the data class equality, so copies that differ in name or dates
     * are still equal, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LearningUnit

        if (id != other.id) return false

        return true
    }

    override fun hashCode() = id.hashCode()

    // Share of completed lesson sections, completed projects and delivered exams, in percent.
    fun computeCompletionPercentage(): Int {
        val completedLessonSections = lessonSections.filter { it.isCompleted }.size
        val totalLessonSections = lessonSections.size
        val completedProjects = projects.filter { it.isCompleted }.size
        val totalProjects = projects.size
        val examsDelivered = exams.filter { it.delivered }.size
        val totalExams = exams.size
        val completedItems = completedLessonSections + completedProjects + examsDelivered
        val totalItems = totalLessonSections + totalProjects + totalExams
        // Truncates the result. For example, 3 of 4 sections, 1 of 2 projects and 0 of 1 exams
        // give 4/7, which is 57.14 and becomes 57. With no items, 0/0f is NaN, which toInt turns
        // into 0.
        return ((completedItems / totalItems.toFloat()) * 100).toInt()
    }

    fun hasExams() = exams.isNullOrEmpty().not()

    fun hasProjects() = projects.isNullOrEmpty().not()

    /**
     * Counts as done only at 100 or above.
     */
    fun isCompleted() = this.percentageCompletion >= MIN_PERCENTAGE_COMPLETION

    companion object {
        const val MIN_PERCENTAGE_COMPLETION = 100
    }
}
