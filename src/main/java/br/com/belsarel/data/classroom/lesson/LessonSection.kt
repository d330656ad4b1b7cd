/*
 * Stores one lesson section as an ObjectBox entity with progress fields, a to-many link to its
 * learning objects, and identity by id alone.
 */
package br.com.belsarel.data.classroom.lesson

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToMany

@Entity
data class LessonSection(
    var boxId: Long = 0,
    val id: String = "",
    var learningUnitId: String = "",
    var title: String = "",
    @get:JvmName("isDownloaded")
    var downloaded: Boolean = false,
    @get:JvmName("isFeedbackShown")
    val feedbackShown: Boolean = false,
    var value: Float = 0F,
    val order: Int = 0,
    val expectedDateInEpochDay: Long = 0L,
    val dateInEpochDay: Long = 0L,
    var percentageCompletion: Int = 0
) {
    /**
     * ObjectBox fills in this store handle so learningObjects can load, and Transient keeps it out
     * of storage.
     */
    @JvmField @Transient var __boxStore: BoxStore? = null

    companion object {
        const val MIN_PERCENTAGE_COMPLETION = 100
    }

    val learningObjects: ToMany<LearningObject> = ToMany(this, LessonSection_.learningObjects)

    /**
     * True from 100 upward, so 99 gives false and 100 or 120 give true.
     */
    val isCompleted: Boolean
        get() = percentageCompletion >= MIN_PERCENTAGE_COMPLETION


    /**
     * Only id is compared, so copies that differ in progress or boxId still count as equal, which
     * matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LessonSection

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
