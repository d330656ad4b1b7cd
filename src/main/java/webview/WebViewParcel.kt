package webview

import parcels.JsonParcel
import parcels.jsonCreator

/** A web page to show in the app, with its title (the argument "WEB_VIEW_PARCEL_EXTRA"). */
class WebViewParcel(val url: String, val title: String) : JsonParcel() {
    companion object { @JvmField val CREATOR = jsonCreator<WebViewParcel>() }
}
