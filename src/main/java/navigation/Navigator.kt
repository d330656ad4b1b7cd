package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import screens.AppScreen

/** Opens a screen with its parcel (exam screens, see [NavigatorFactory]); fragments navigate their graph through the companion. */
fun interface Navigator {
    fun open(screen: AppScreen, parcel: Parcelable)

    companion object {
        /** Follows [navResource] (an action or destination) of [fragment]'s graph with [bundle] as arguments. */
        fun navigate(fragment: Fragment, @IdRes navResource: Int, bundle: Bundle?, navOptions: NavOptions?) =
            NavHostFragment.findNavController(fragment).navigate(navResource, bundle, navOptions)

        fun navOptions() = NavOptions.Builder()
    }
}
