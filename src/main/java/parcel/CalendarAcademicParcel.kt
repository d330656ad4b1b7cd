package parcel

import android.os.Parcel
import android.os.Parcelable

/** The academic calendar whose events CalendarAcademicEventListActivity lists (its extra "CALENDAR_ACADEMIC_PARCEL"). */
class CalendarAcademicParcel(val id: String, val name: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarAcademicParcel> {
            override fun createFromParcel(source: Parcel) =
                CalendarAcademicParcel(source.readString().orEmpty(), source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<CalendarAcademicParcel>(size)
        }
    }
}
