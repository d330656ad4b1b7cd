package navargs

import android.os.Parcel
import android.os.Parcelable

/** The support channel whose contact info the list offers (e.g. "secretaria"). */
data class ContactData(val channel: String)

/** RequestsHistoryActivity's extra "RequestsHistoryActivityNavigationArgs": whose requests, and the support channel. */
class RequestsHistoryNavigationArgs(val identifier: String, val contactData: ContactData) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        dest.writeString(contactData.channel)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestsHistoryNavigationArgs> {
            override fun createFromParcel(source: Parcel) =
                RequestsHistoryNavigationArgs(source.readString().orEmpty(), ContactData(source.readString().orEmpty()))

            override fun newArray(size: Int) = arrayOfNulls<RequestsHistoryNavigationArgs>(size)
        }
    }
}
