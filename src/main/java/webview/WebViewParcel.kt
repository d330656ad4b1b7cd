package webview

import android.os.Parcel
import android.os.Parcelable

/** A web page to show in the app, with its title (the argument "WEB_VIEW_PARCEL_EXTRA"). */
class WebViewParcel(val url: String, val title: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(title)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebViewParcel> {
            override fun createFromParcel(source: Parcel) = WebViewParcel(source.readString().orEmpty(), source.readString().orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<WebViewParcel>(size)
        }
    }
}
