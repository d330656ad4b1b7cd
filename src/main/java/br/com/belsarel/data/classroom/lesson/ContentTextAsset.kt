/*
 * Holds a plain text asset as an ObjectBox entity; unlike the formula and table assets, its
 * constructor fixes the type to TEXT.
 */
package br.com.belsarel.data.classroom.lesson

import io.objectbox.annotation.Entity
import content.ContentAssetType

@Entity
class ContentTextAsset : ContentAsset {
    val text: String

    constructor() : super() {
        text = ""
    }

    constructor(
        learningObjectContentId: String,
        text: String
    ) : super(learningObjectContentId, ContentAssetType.TEXT) {
        this.text = text
    }
}
