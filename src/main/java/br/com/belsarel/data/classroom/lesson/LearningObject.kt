/*
 * Models one learning object in a lesson section as an ObjectBox entity, holding its progress
 * fields and relations to videos, images, exercises and one content asset. isAllExercisesCompleted
 * combines the completed flag with the exercise answers. equals and hashCode use only id,
 * lessonSectionId, title, subtitle, type and downloaded, so progress changes such as completed or
 * percentComplete leave equality unchanged.
 */
package br.com.belsarel.data.classroom.lesson

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import time.Clock

@Entity
class LearningObject(
    @Id var boxId: Long = 0,
    var id: String = "",
    var lessonSectionId: String = "",
    var order: Int = 0,
    var title: String = "",
    var subtitle: String = "",
    var text: String = "",
    var duration: Long = 0L,
    var type: LearningObjectType = LearningObjectType.READING,
    @get:JvmName("isDownloaded")
    var downloaded: Boolean = false,
    @get:JvmName("isCompleted")
    var completed: Boolean = false,
    var completedTime: Long = 0L,
    var value: Float? = null,
    var percentComplete: Float = 0f,
    var trackingId: String? = null,
    var lastUpdatedTime: Long? = Clock.now(),
) {
    /**
     * Transient store reference ObjectBox sets on attach; the four relations below load their
     * targets through it.
     */
    @JvmField @Transient var __boxStore: BoxStore? = null
    val videos = ToMany<ContentVideoAsset>(this, LearningObject_.videos)
    val images = ToMany<ContentImageAsset>(this, LearningObject_.images)
    val learningObjectContent =
        ToOne<LearningObjectContentAsset>(this, LearningObject_.learningObjectContent)
    val exercises = ToMany<LessonExercise>(this, LearningObject_.exercises)

    // With exercises present, the object also needs every exercise answered.
    fun isAllExercisesCompleted(): Boolean {
        // Example: no exercises with completed true gives true; completed true with three
        // exercises, one of whose answer is null, gives false; completed false gives false
        // whatever the exercises hold.
        return if(exercises.isEmpty()) {
            completed
        } else {
            if (completed) {
                exercises.all { it.answer != null }
            } else {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class rather than an is-check and ignores boxId, so a stored
        // copy and an unsaved one with equal compared fields are equal.
        if (other?.javaClass != javaClass) return false

        other as LearningObject

        if (id != other.id) return false
        if (lessonSectionId != other.lessonSectionId) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (type != other.type) return false
        return downloaded == other.downloaded
    }

    /**
     * Hashes the same six fields equals compares, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + lessonSectionId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + downloaded.hashCode()
        return result
    }

    override fun toString(): String {
        return "LearningObject(boxId=$boxId, id=$id, lessonSectionId=$lessonSectionId, order=$order, " +
            "title=$title, subtitle=$subtitle, text=$text, duration=$duration, type=$type, " +
            "downloaded=$downloaded, completed=$completed, completedTime=$completedTime, value=$value, " +
            "percentComplete=$percentComplete, trackingId=$trackingId, lastUpdatedTime=$lastUpdatedTime)"
    }
}
