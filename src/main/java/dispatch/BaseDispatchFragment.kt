package dispatch

import base.BaseFragment
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.ComplementaryActivityDispatchViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Base of the dispatch screens: they share the activity's dispatch view model. */
abstract class BaseDispatchFragment : BaseFragment() {
    val viewModel: ComplementaryActivityDispatchViewModel by activityViewModel()
}
