package termsargs

import android.os.Parcel
import android.os.Parcelable

/** What TermsAndContractActivity is started with (its extra "TermsAndContractsActivityArgs"). */
class TermsAndContractsActivityArgs(
    val enrollmentId: String?,
    val contractId: String? = null,
    val shouldRedirect: Boolean = false,
    val redirectUrl: String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(enrollmentId)
        dest.writeString(contractId)
        dest.writeInt(if (shouldRedirect) 1 else 0)
        dest.writeString(redirectUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TermsAndContractsActivityArgs> {
            override fun createFromParcel(source: Parcel) = TermsAndContractsActivityArgs(
                source.readString(), source.readString(), source.readInt() == 1, source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<TermsAndContractsActivityArgs>(size)
        }
    }
}
