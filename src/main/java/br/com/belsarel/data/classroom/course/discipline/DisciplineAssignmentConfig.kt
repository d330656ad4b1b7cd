package br.com.belsarel.data.classroom.course.discipline

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * How one of a discipline's assignments is done, and its date (value) in epoch milliseconds.
 */
@Entity
data class DisciplineAssignmentConfig(
    @Id var boxId: Long = 0,
    @Convert(converter = DisciplineAssignmentMethodConverter::class, dbType = String::class)
    var method: AssignmentMethod = AssignmentMethod.EXAM,
    var value: Long = 0L
)
