/*
 * ObjectBox entity storing one role string for a course enrollment, with a random UUID string as
 * its own id.
 */
package br.com.belsarel.data.classroom.course

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.UUID

@Entity
data class CourseEnrollmentRole(
    @Id
    var boxId: Long = 0,
    val id: String = UUID.randomUUID().toString(),
    val courseEnrollmentId: String = "",
    val role: String = ""
)
