/*
 * Ties the dispatch's success screen back to the dashboard of the complementary activities graph.
 */
package observer

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import br.com.belsarel.R
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.ComplementaryActivityDispatchViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import result.SuccessEvents

/** On [event] from the success screen, the dispatch ends and the dashboard shows again, reloading. */
fun observeResult(activity: FragmentActivity, owner: LifecycleOwner, event: SuccessEvents) {
    val viewModel by activity.viewModel<ComplementaryActivityDispatchViewModel>()
    viewModel.successEvents.observe(owner) {
        // Other events are ignored, so each caller reacts only to the event it passed.
        if (it != event) return@observe
        viewModel.finishDispatch()
        val navigation = activity.findNavController(R.id.complementary_activity_nav_host)
        // With inclusive false the dashboard stays and every screen above it is popped; if it is
        // not on the stack, nothing is popped.
        navigation.popBackStack(R.id.dashboardFragment, false)
        // After the pop the current entry is the dashboard, so the flag reaches its saved state.
        navigation.currentBackStackEntry?.savedStateHandle?.set("REFRESH", true)
    }
}
