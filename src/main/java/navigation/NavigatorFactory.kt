package navigation

import android.app.Activity
import android.content.Intent

object NavigatorFactory {
    /** Opens each screen as its activity, started from [activity] with the parcel under the screen's extra. */
    fun create(activity: Activity) = Navigator { screen, parcel ->
        activity.startActivity(Intent(activity, screen.activity).putExtra(screen.extra, parcel))
    }
}
