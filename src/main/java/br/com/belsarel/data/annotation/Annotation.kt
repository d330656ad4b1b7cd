/*
 * Stores an annotation as an ObjectBox entity tied to an enrollment, subject, section and learning
 * object, with flags for its server and local state.
 */
package br.com.belsarel.data.annotation

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.UUID
import time.Clock

/**
 * A boxId of 0 lets ObjectBox assign the key on put, while id gets a new UUID string for each new
 * instance.
 */
@Entity
data class Annotation(
    @Id
    var boxId: Long = 0,
    val id: String = UUID.randomUUID().toString(),
    val learningUnitVersionId: String = "",
    val courseEnrollmentId: String = "",
    val subjectId: String = "",
    val sectionId: String = "",
    val learningObjectId: String = "",
    var content: String = "",
    val createdDate: Long = Clock.now(),
    var createdOnServer: Boolean = false,
    var editedOnServer: Boolean = true,
    var deletedOnServer: Boolean = false,
    var deletedOnLocal: Boolean = false
)
