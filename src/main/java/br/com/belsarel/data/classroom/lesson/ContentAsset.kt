package br.com.belsarel.data.classroom.lesson

import content.ContentAssetType
import io.objectbox.annotation.BaseEntity
import io.objectbox.annotation.Id
import java.util.UUID

/**
 * What every typed content asset stores first: parentId is the id of the LearningObjectContentAsset
 * holding it, learningObjectBoxId that holder's box id.
 */
@BaseEntity
abstract class ContentAsset(
    var parentId: String = "",
    var type: ContentAssetType? = null
) {
    @Id var boxId: Long = 0
    var id: String = UUID.randomUUID().toString()
    var learningObjectBoxId: Long = 0
}
