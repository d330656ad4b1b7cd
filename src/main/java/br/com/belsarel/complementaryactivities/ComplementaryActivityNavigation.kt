package br.com.belsarel.complementaryactivities

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import br.com.belsarel.R

/** The nav controller of [fragment], looked up when used (a field initialiser runs before the fragment is attached). */
fun navigationOf(fragment: Fragment): () -> NavController = { fragment.findNavController() }

/** The dashboard's way to the other screens of the complementary activities graph. */
class ScreenNavigator(private val navigation: () -> NavController) {
    /** Starts a new dispatch (categories screen) for [activity]. */
    fun toNewDispatch(activity: ComplementaryActivityParcel?) =
        navigation().navigate(R.id.dispatchCategoriesFragment, bundleOf(COMPLEMENTARY_ACTIVITY_PARCEL_EXTRA to activity))
}

/** Stores whether this screen must reload when it resumes ("REFRESH" of its back stack entry). */
fun Fragment.setRefreshPending(pending: Boolean) {
    findNavController().currentBackStackEntry?.savedStateHandle?.set("REFRESH", pending)
}
