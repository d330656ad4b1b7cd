/*
 * ObjectBox entity recording that a learning object was completed, located by discipline, unit and
 * section ids. It is stamped with Clock.now() at creation and starts unsynchronized.
 */
package br.com.belsarel.data.classroom.course

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.UUID
import time.Clock

@Entity
data class LearningObjectTracking(
    @Id var boxId: Long = 0,
    val id: String = UUID.randomUUID().toString(),
    val disciplineId: String = "",
    val learningUnitId: String = "",
    val lessonSectionId: String = "",
    val learningObjectId: String = "",
    @get:JvmName("isSynchronizedToServer")
    var synchronizedToServer: Boolean = false,
    var completedTime: Long = Clock.now(),
    var synchronizedTime: Long? = 0L
) {
    /**
     * Only flips the flag; synchronizedTime is not set here.
     */
    fun markSynchronizedToServer() {
        synchronizedToServer = true
    }
}
