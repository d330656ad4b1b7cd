package parcels

/** The status whose asked documents DocumentActivity shows (its extra "DOCUMENT_STATUS_PARCEL"). */
class DocumentStatusParcel(val statusId: Int, val statusType: String?, val statusName: String) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<DocumentStatusParcel>() }
}
