/*
 * Holds a table asset's content string as an ObjectBox entity under ContentAsset; the no-argument
 * constructor leaves content empty and the other defaults the type to TABLE.
 */
package br.com.belsarel.data.classroom.lesson

import io.objectbox.annotation.Entity
import content.ContentAssetType

@Entity
class ContentTableAsset : ContentAsset {
    val content: String

    constructor() : super() {
        content = ""
    }

    constructor(
        learningObjectContentId: String,
        type: ContentAssetType = ContentAssetType.TABLE,
        content: String
    ) : super(learningObjectContentId, type) {
        this.content = content
    }
}
