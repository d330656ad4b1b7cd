package parcel

import parcels.JsonParcel
import parcels.jsonCreator

/** The academic calendar whose events CalendarAcademicEventListActivity lists (its extra "CALENDAR_ACADEMIC_PARCEL"). */
class CalendarAcademicParcel(val id: String, val name: String) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<CalendarAcademicParcel>() }
}
