/*
 * Two stateless checks on a Context: whether the active network reports connected (false when
 * there is none), and whether the night bits of uiMode say yes.
 */
package util

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager

object NetworkUtils {
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}

object DisplayUtils {
    fun isDarkMode(context: Context) =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
