package navigation

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import screens.AppScreen

/** Opens an exam screen with its parcel. */
fun interface ScreenNavigator {
    fun open(screen: AppScreen, parcel: Parcelable)
}

object NavigatorFactory {
    /** Opens each screen as its activity, started from [activity] with the parcel under the screen's extra. */
    fun create(activity: Activity) = ScreenNavigator { screen, parcel ->
        activity.startActivity(Intent(activity, screen.activity).putExtra(screen.extra, parcel))
    }
}
