package br.com.belsarel.data.classroom.lesson

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * An exercise of a learning object; answer stays null until the student answers it.
 */
@Entity
data class LessonExercise(
    @Id var boxId: Long = 0,
    var answer: String? = null
)
