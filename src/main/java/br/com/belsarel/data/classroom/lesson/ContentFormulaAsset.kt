/*
 * Holds a formula asset's content string as an ObjectBox entity under ContentAsset; the
 * no-argument constructor leaves content empty.
 */
package br.com.belsarel.data.classroom.lesson

import io.objectbox.annotation.Entity
import content.ContentAssetType

@Entity
class ContentFormulaAsset : ContentAsset {
    val content: String

    constructor() : super() {
        content = ""
    }

    constructor(
        learningObjectContentId: String,
        type: ContentAssetType = ContentAssetType.FORMULA,
        content: String
    ) : super(learningObjectContentId, type) {
        this.content = content
    }
}
