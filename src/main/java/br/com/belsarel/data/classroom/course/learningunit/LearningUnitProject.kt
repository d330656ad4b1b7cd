/*
 * ObjectBox entity holding a completion flag plus a boxId key that starts at 0.
 */
package br.com.belsarel.data.classroom.course.learningunit

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class LearningUnitProject(
    @Id var boxId: Long = 0,
    var isCompleted: Boolean = false
)
