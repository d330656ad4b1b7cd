/*
 * Stores one discipline of a student's course as an ObjectBox entity, tied to its Course through
 * the studentCourse ToOne, which fills Course.courseDisciplines. Equality and hashing look only at
 * id.
 */
package br.com.belsarel.data.classroom.course

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import time.Clock

@Entity
data class CourseDiscipline(
    @Id(assignable = true)
    var boxId: Long = 0,
    var id: String = "",
    var subjectId: String = "",
    var courseId: String = "",
    var imagePath: String = "",
    var name: String = "",
    var code: String = "",
    var order: Int = 0,
    var isElective: Boolean = false,
    var dependentList: List<String>? = null,
    var lastUpdatedTime: Long = Clock.now()
) {
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null
    lateinit var studentCourse: ToOne<Course>

    init {
        studentCourse = ToOne(this, CourseDiscipline_.studentCourse)
    }

    /**
     * This is true only for an elective with an empty name, so a named elective and an unnamed
     * non-elective both give false.
     */
    val isUnnamedElective get() = isElective && name.isEmpty()

    // Identity is based on the id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two records with different boxId, name or order but the same id are equal, so a Set
        // keeps just one of them.
        if (javaClass != other?.javaClass) return false
        other as CourseDiscipline
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
