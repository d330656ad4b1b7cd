/*
 * ObjectBox entity for one graded attempt; a boxId of 0 makes ObjectBox assign a new id on put.
 */
package br.com.belsarel.data.classroom.grades

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Attempt(
    @Id var boxId: Long = 0L,
    val id: String = "",
    val gradePercent: Int? = null,
    val attemptDate: Long = 0L,
    val referenceId: String? = null
)
