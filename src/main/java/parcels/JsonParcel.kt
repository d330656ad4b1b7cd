package parcels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A parcel that travels as its JSON form; each subclass gives `@JvmField val CREATOR = jsonCreator<T>()`. */
abstract class JsonParcel : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))
    override fun describeContents() = 0
}

inline fun <reified T : JsonParcel> jsonCreator() = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = Gson().fromJson(source.readString(), T::class.java)
    override fun newArray(size: Int) = arrayOfNulls<T>(size)
}
