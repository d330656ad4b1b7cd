/*
 * Describes a video asset and its subtitle as an ObjectBox entity under ContentAsset. Descriptive
 * fields have private setters and are set only by the full constructor, while playback position,
 * the download flag and the local subtitle, saved and encrypted paths stay writable from outside.
 */
package br.com.belsarel.data.classroom.lesson

import io.objectbox.annotation.Entity
import content.ContentAssetType

@Entity
class ContentVideoAsset : ContentAsset {
    var title: String = ""
        private set
    var duration: String = ""
        private set
    var currentVideoPosition: Long = 0L
    var remotePath: String = ""
        private set
    var videoSize: Long = 0L
        private set
    @get:JvmName("isDownloaded")
    var downloaded: Boolean = false
    /**
     * Nullable, yet the full constructor takes non-null strings here and for mediaStreamId; the
     * no-argument constructor leaves both subtitle paths empty and mediaStreamId null.
     */
    var subtitleRemotePath: String? = ""
        private set
    var subtitleLocalPath: String? = ""
    var mediaStreamId: String? = null
        private set
    var localSavedPath: String = ""
    var localEncryptedPath: String = ""

    constructor() : super()

    constructor(
        id: String,
        learningObjectContentId: String,
        title: String,
        duration: String,
        currentVideoPosition: Long,
        remotePath: String,
        videoSize: Long,
        downloaded: Boolean,
        subtitleRemotePath: String,
        subtitleLocalPath: String,
        mediaStreamId: String,
        localSavedPath: String,
        localEncryptedPath: String
    ) : super(learningObjectContentId, ContentAssetType.VIDEO) {
        // id is inherited from ContentAsset and is set here rather than passed to the super
        // constructor.
        this.id = id
        this.title = title
        this.duration = duration
        this.currentVideoPosition = currentVideoPosition
        this.remotePath = remotePath
        this.videoSize = videoSize
        this.downloaded = downloaded
        this.subtitleRemotePath = subtitleRemotePath
        this.localSavedPath = localSavedPath
        this.mediaStreamId = mediaStreamId
        this.subtitleLocalPath = subtitleLocalPath
        this.localEncryptedPath = localEncryptedPath
    }
}
