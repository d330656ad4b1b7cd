package downloadstate

/** State of a file download, as the screens that download show it. */
enum class DownloadState { NOT_DOWNLOADED, DOWNLOADING, DOWNLOADED, FAILED }
