/*
 * Holds one student's course as an ObjectBox entity. Its scalar fields store identifiers,
 * progress, flags and dates as epoch-day counts, three enum-like fields go through converters, and
 * four ToMany lists link disciplines, course disciplines, tracks and enrollment roles. Status
 * questions are answered by comparing courseStatus against CourseStatus constants.
 */
package br.com.belsarel.data.classroom.course

import br.com.belsarel.data.classroom.course.discipline.Discipline
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class Course(
    @Id(assignable = true)
    var boxId: Long = 0,
    var id: String = "",
    var version: Int = 0,
    var name: String = "",
    var percentageCompletion: Int = 0,
    var startDateInEpochDay: Long = 0L,
    var endDateInEpochDay: Long = 0L,
    @get:JvmName("isDeliveredDocuments")
    var deliveredDocuments: Boolean = false,
    @get:JvmName("isCompletedInaugural")
    var completedInaugural: Boolean = false,
    var courseEnrollmentId: String = "",
    var affiliateId: String? = "",
    var studentId: String? = "",
    var estimatedEndDateInEpochDay: Long? = 0L,
    @Convert(converter = CourseStatus.Companion.CourseStatusConverter::class, dbType = String::class)
    var courseStatus: CourseStatus? = CourseStatus.ATTENDING,
    var curriculumMatrixUrl: String? = "",
    @Convert(converter = CourseDegree.Companion.CourseDegreeConverter::class, dbType = String::class)
    var courseDegree: CourseDegree? = CourseDegree.UNDERGRADUATE,
    var courseType: String = "",
    var courseTypeCode: String = "",
    var lastUpdatedTime: Long? = null,
    var imageUrl: String? = null,
    var isFreeTrial: Boolean = false,
    var complementaryWorkLoad: Int? = 0,
    var courseVersionId: String? = null,
    var disciplinesCompleted: Int? = 0,
    var disciplinesTotal: Int? = 0,
    @Convert(converter = FreeTrialSituation.Companion.FreeTrialSituationConverter::class, dbType = String::class)
    var freeTrialSituation: FreeTrialSituation? = null,
    var freeTrialEndDateInEpochSecond: Long? = null
) {
    // @Transient keeps this out of the stored properties, and ObjectBox sets it on put and get so
    // the ToMany lists below can reach the store to load and save their links.
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
    /**
     * courseDisciplines is filled from CourseDiscipline.studentCourse, the ToOne pointing back at
     * Course. Disciplines, tracks and roles hold no such ToOne, so their lists keep links of their
     * own. All four are attached when the entity is built.
     */
    lateinit var disciplines: ToMany<Discipline>
    @Backlink
    lateinit var courseDisciplines: ToMany<CourseDiscipline>
    lateinit var tracks: ToMany<Track>
    lateinit var courseEnrollmentRoles: ToMany<CourseEnrollmentRole>

    init {
        disciplines = ToMany(this, Course_.disciplines)
        courseDisciplines = ToMany(this, Course_.courseDisciplines)
        tracks = ToMany(this, Course_.tracks)
        courseEnrollmentRoles = ToMany(this, Course_.courseEnrollmentRoles)
    }

    // Each check is a plain equality test, so a null courseStatus makes all seven return false,
    // while the default ATTENDING makes only isAttending true.
    fun isAbandoned() = courseStatus == CourseStatus.ABANDONED
    fun isAttending() = courseStatus == CourseStatus.ATTENDING
    fun isCancelled() = courseStatus == CourseStatus.CANCELLED
    fun isDropped() = courseStatus == CourseStatus.DROPPED
    fun isFinished() = courseStatus == CourseStatus.FINISHED
    fun isSuspended() = courseStatus == CourseStatus.SUSPENDED
    fun isTransferred() = courseStatus == CourseStatus.TRANSFERRED

    // This leaves an empty string rather than the default null, so code that treats null as unset
    // still sees a value here.
    fun clearImageUrl() {
        imageUrl = ""
    }

    companion object {
        const val MIN_PERCENTAGE_COMPLETION = 100
        const val daysToDeliverDocument = 90
    }
}
