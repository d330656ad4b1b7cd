package model

import parcels.JsonParcel
import parcels.jsonCreator

/** The student's course whose complementary activities are shown: its enrollment, name and required hours. */
class ComplementaryActivityParcel(val courseEnrollmentId: String, val courseName: String, val requiredHours: Int) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<ComplementaryActivityParcel>() }
}
