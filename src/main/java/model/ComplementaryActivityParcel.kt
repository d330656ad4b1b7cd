package model

import android.os.Parcel
import android.os.Parcelable

/** The student's course whose complementary activities are shown: its enrollment, name and required hours. */
class ComplementaryActivityParcel(val courseEnrollmentId: String, val courseName: String, val requiredHours: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(courseEnrollmentId)
        dest.writeString(courseName)
        dest.writeInt(requiredHours)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComplementaryActivityParcel> {
            override fun createFromParcel(source: Parcel) =
                ComplementaryActivityParcel(source.readString().orEmpty(), source.readString().orEmpty(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<ComplementaryActivityParcel>(size)
        }
    }
}
