package dialog

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import br.com.belsarel.stub.AnalyticsTracker

/** The action screen's confirmation: a button that stays on the screen (no navigation) waits here to be confirmed. */
class DialogViewModel(val tracker: AnalyticsTracker) : ViewModel() {
    val pendingAction = mutableStateOf<String?>(null)
}

/** Tracks [key] and asks to confirm the action. */
fun DialogViewModel.handleNoNavAction(key: String) {
    tracker.track(key)
    pendingAction.value = key
}
