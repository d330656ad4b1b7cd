package navigator

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import br.com.belsarel.R
import br.com.belsarel.complementaryactivities.COMPLEMENTARY_ACTIVITY_PARCEL_EXTRA
import model.ComplementaryActivityParcel

/** The dashboard's way to the other screens of the complementary activities graph. */
class ScreenNavigator(private val navigation: () -> NavController) {
    /** Starts a new dispatch (categories screen) for [activity]. */
    fun toNewDispatch(activity: ComplementaryActivityParcel?) =
        navigation().navigate(R.id.dispatchCategoriesFragment, bundleOf(COMPLEMENTARY_ACTIVITY_PARCEL_EXTRA to activity))
}
