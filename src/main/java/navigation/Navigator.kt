package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

/** Navigation from a fragment with arguments and options. */
object Navigator {
    /** Follows [navResource] (an action or destination) of [fragment]'s graph with [bundle] as arguments. */
    fun navigate(fragment: Fragment, @IdRes navResource: Int, bundle: Bundle?, navOptions: NavOptions?) =
        NavHostFragment.findNavController(fragment).navigate(navResource, bundle, navOptions)

    fun navOptions() = NavOptions.Builder()
}
