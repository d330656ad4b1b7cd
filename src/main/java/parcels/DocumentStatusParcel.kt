package parcels

import android.os.Parcel
import android.os.Parcelable

/** The status whose asked documents DocumentActivity shows (its extra "DOCUMENT_STATUS_PARCEL"). */
class DocumentStatusParcel(val statusId: Int, val statusType: String?, val statusName: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(statusId)
        dest.writeString(statusType)
        dest.writeString(statusName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentStatusParcel> {
            override fun createFromParcel(source: Parcel) =
                DocumentStatusParcel(source.readInt(), source.readString(), source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<DocumentStatusParcel>(size)
        }
    }
}
