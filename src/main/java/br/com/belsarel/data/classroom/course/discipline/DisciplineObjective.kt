/*
 * Stores one objective of a discipline as an ObjectBox entity, with value equality over all seven
 * fields.
 */
package br.com.belsarel.data.classroom.course.discipline

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.UUID

@Entity
data class DisciplineObjective(
    @Id var boxId: Long = 0,
    var id: String = UUID.randomUUID().toString(),
    var disciplineId: String = "",
    var imagePath: String = "",
    var order: Int = 0,
    var name: String = "",
    var description: String = "",
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisciplineObjective) return false

        if (boxId != other.boxId) return false
        if (id != other.id) return false
        if (disciplineId != other.disciplineId) return false
        if (imagePath != other.imagePath) return false
        if (order != other.order) return false
        if (name != other.name) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from boxId and folds in each field with factor 31. order, an Int, adds
        // its own value directly.
        var result = boxId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + disciplineId.hashCode()
        result = 31 * result + imagePath.hashCode()
        result = 31 * result + order
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }
}
