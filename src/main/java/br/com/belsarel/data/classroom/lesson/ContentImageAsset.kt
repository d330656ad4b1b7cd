/*
 * Describes an image asset as an ObjectBox entity; its descriptive fields have private setters and
 * are set only by the full constructor, while downloaded and localImagePath stay writable from
 * outside.
 */
package br.com.belsarel.data.classroom.lesson

import io.objectbox.annotation.Entity
import content.ContentAssetType

@Entity
class ContentImageAsset : ContentAsset {
    var baseUrl: String = ""
        private set
    var descriptionText: String = ""
        private set
    /**
     * An asset built with the no-argument constructor starts at IMAGE_SIZE (200_000L); the full
     * constructor always sets a non-null value.
     */
    var imageSize: Long? = IMAGE_SIZE
        private set
    var caption: String = ""
        private set
    /**
     * Java callers see this getter as isDownloaded().
     */
    @get:JvmName("isDownloaded")
    var downloaded: Boolean = false
    var localImagePath: String? = null

    constructor() : super()

    constructor(
        id: String,
        learningObjectContentId: String,
        baseUrl: String,
        descriptionText: String,
        imageSize: Long,
        caption: String,
        downloaded: Boolean,
        localImagePath: String?
    ) : super(learningObjectContentId, ContentAssetType.IMAGE) {
        this.id = id
        this.baseUrl = baseUrl
        this.descriptionText = descriptionText
        this.imageSize = imageSize
        this.caption = caption
        this.downloaded = downloaded
        this.localImagePath = localImagePath
    }

    companion object {
        const val IMAGE_SIZE = 200_000L
    }
}
