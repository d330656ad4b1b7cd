package upload

/** Where an attachment comes from: a camera photo, or a picked file of [mimeType] (requests offer CAMERA and FILE). */
enum class UploadOption(val mimeType: String) {
    CAMERA("image/jpeg"),
    GALLERY("image/*"),
    DOCUMENT("application/pdf"),
    FILE("*/*"),
}
