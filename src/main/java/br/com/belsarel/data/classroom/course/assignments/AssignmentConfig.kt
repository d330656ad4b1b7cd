/*
 * Stores one assignment's settings as an ObjectBox entity with a to-one link to a GradeDiscipline.
 * The init block builds that link when the object is constructed. Equality and hashing cover every
 * constructor field but leave out the link and the store reference.
 */
package br.com.belsarel.data.classroom.course.assignments

import br.com.belsarel.data.classroom.grades.GradeDiscipline
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class AssignmentConfig(
    @Id var boxId: Long = 0,
    var id: String = "",
    var assignmentId: Long = 0,
    var name: String = "",
    var description: String = "",
    var dueDays: Int = 0,
    var weight: Int = 0,
    var type: AssignmentType = AssignmentType.ATTENDANCE,
    var reference: String = "",
    var fileUrl: String = "",
    var minimumProgressToClose: Int? = 0,
    var numberOfAttempts: Int? = 0,
    var modelType: ModelType = ModelType.STATIC,
    var modelSubType: ModelSubType = ModelSubType.UNKNOWN,
    var durationInMinutes: Int? = 0,
) {
    @JvmField @Transient var __boxStore: BoxStore? = null

    // Initialized by ObjectBox when the entity is created.
    lateinit var gradeDiscipline: ToOne<GradeDiscipline>

    /**
     * This runs on every constructor call, so the lateinit relation is set before any code can
     * read it. The ToOne is bound to this instance and to the gradeDiscipline property of
     * AssignmentConfig_.
     */
    init {
        gradeDiscipline = ToOne(this, AssignmentConfig_.gradeDiscipline)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssignmentConfig) return false

        // boxId takes part, so the same assignment before and after its id changes compares
        // unequal. The nullable Int fields treat null and 0 as different.
        if (boxId != other.boxId) return false
        if (id != other.id) return false
        if (assignmentId != other.assignmentId) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (dueDays != other.dueDays) return false
        if (weight != other.weight) return false
        if (type != other.type) return false
        if (reference != other.reference) return false
        if (fileUrl != other.fileUrl) return false
        if (minimumProgressToClose != other.minimumProgressToClose) return false
        if (numberOfAttempts != other.numberOfAttempts) return false
        if (modelType != other.modelType) return false
        if (modelSubType != other.modelSubType) return false
        if (durationInMinutes != other.durationInMinutes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = boxId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + assignmentId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + dueDays
        result = 31 * result + weight
        result = 31 * result + type.hashCode()
        result = 31 * result + reference.hashCode()
        result = 31 * result + fileUrl.hashCode()
        // A null field contributes 0, the same as the value 0. So null and 0 give the same hash
        // while equals tells them apart. The arithmetic wraps on Int overflow, which is harmless
        // for hashing.
        result = 31 * result + (minimumProgressToClose?.hashCode() ?: 0)
        result = 31 * result + (numberOfAttempts?.hashCode() ?: 0)
        result = 31 * result + modelType.hashCode()
        result = 31 * result + modelSubType.hashCode()
        result = 31 * result + (durationInMinutes?.hashCode() ?: 0)
        return result
    }
}
