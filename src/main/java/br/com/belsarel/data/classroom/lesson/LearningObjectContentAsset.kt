/*
 * Groups the text, image, video, table and formula assets of one content item as an ObjectBox
 * entity with a parentId string. Each list is a ToMany relation, and equality, hashing and
 * toString use only boxId, id and parentId, so adding or removing assets does not change them.
 */
package br.com.belsarel.data.classroom.lesson

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import java.util.UUID

/**
 * Each instance built without an explicit id gets a new random UUID string as its id.
 */
@Entity
class LearningObjectContentAsset(
    @Id var boxId: Long = 0,
    val id: String = UUID.randomUUID().toString(),
    val parentId: String = ""
) {
    @JvmField @Transient var __boxStore: BoxStore? = null
    val textAssets = ToMany<ContentTextAsset>(this, LearningObjectContentAsset_.textAssets)
    val imageAssets = ToMany<ContentImageAsset>(this, LearningObjectContentAsset_.imageAssets)
    val videoAssets = ToMany<ContentVideoAsset>(this, LearningObjectContentAsset_.videoAssets)
    val tableAssets = ToMany<ContentTableAsset>(this, LearningObjectContentAsset_.tableAssets)
    val formulaAssets = ToMany<ContentFormulaAsset>(this, LearningObjectContentAsset_.formulaAssets)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LearningObjectContentAsset) return false

        // boxId is compared, so an unsaved instance with boxId 0 and its stored copy differ even
        // when id and parentId match.
        if (boxId != other.boxId) return false
        if (id != other.id) return false
        if (parentId != other.parentId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = boxId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + parentId.hashCode()
        return result
    }

    override fun toString(): String {
        return "LearningObjectContentAsset(boxId=$boxId, id=$id, parentId=$parentId)"
    }
}
