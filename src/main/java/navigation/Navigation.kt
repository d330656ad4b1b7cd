package navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** Follows the navigation action [actionId] of the graph that holds [fragment]. */
fun navigateTo(fragment: Fragment, @IdRes actionId: Int) =
    NavHostFragment.findNavController(fragment).navigate(actionId)

@JvmName("navigateFrom")
fun Fragment.navigateTo(@IdRes actionId: Int) = navigateTo(this, actionId)
