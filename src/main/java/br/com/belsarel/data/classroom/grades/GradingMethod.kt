/*
 * Stores one grading method as an ObjectBox entity, tied to a discipline grade by
 * disciplineGradeId and linked to many AssignmentConfig entries through assignmentConfigs.
 * Equality, hashing and the text form cover only the six constructor properties, so the linked
 * configs never affect them.
 */
package br.com.belsarel.data.classroom.grades

import br.com.belsarel.data.classroom.course.assignments.AssignmentConfig
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
class GradingMethod(
    @Id var boxId: Long = 0,
    val id: String = "",
    val disciplineGradeId: Long = 0L,
    val name: String = "",
    val description: String = "",
    val cutOffScore: Int = 0
) {
    /**
     * Transient store reference that ObjectBox fills in when the entity is attached; the
     * assignmentConfigs relation loads its targets through it.
     */
    @JvmField @Transient var __boxStore: BoxStore? = null
    val assignmentConfigs = ToMany<AssignmentConfig>(this, GradingMethod_.assignmentConfigs)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GradingMethod) return false

        // boxId takes part, so an unsaved copy with boxId 0 does not equal the same method once it
        // has been stored and given an id.
        if (boxId != other.boxId) return false
        if (id != other.id) return false
        if (disciplineGradeId != other.disciplineGradeId) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (cutOffScore != other.cutOffScore) return false

        return true
    }

    override fun hashCode(): Int {
        var result = boxId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + disciplineGradeId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + cutOffScore
        return result
    }

    override fun toString(): String {
        return "GradingMethod(boxId=$boxId, id=$id, disciplineGradeId=$disciplineGradeId, name=$name, " +
            "description=$description, cutOffScore=$cutOffScore)"
    }
}
