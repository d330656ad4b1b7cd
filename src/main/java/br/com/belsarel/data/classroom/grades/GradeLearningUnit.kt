/*
 * ObjectBox entity for a learning unit's grade, pointing to its discipline grade by the
 * gradeDisciplineId string rather than by a relation.
 */
package br.com.belsarel.data.classroom.grades

import br.com.belsarel.data.classroom.course.assignments.Assignment
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import java.util.UUID.randomUUID
import time.Clock

@Entity
data class GradeLearningUnit(
    @Id var boxId: Long = 0L,
    val id: String = randomUUID().toString(),
    var gradeDisciplineId: String = "",
    val learningUnitId: String = "",
    var grade: Float? = 0.0F,
    var maxGrade: Float = 0.0F,
    var lastUpdatedTime: Long = Clock.now()
) {
    /**
     * ObjectBox sets this so the assignments ToMany can load its targets, and being transient
     * keeps it out of storage.
     */
    @JvmField @Transient var __boxStore: BoxStore? = null
    val assignments: ToMany<Assignment> = ToMany(this, GradeLearningUnit_.assignments)
}
