/*
 * Koin wiring for analytics: one AnalyticsTracker, injected into AnalyticsViewModel, whose
 * trackEvent extension forwards an event name straight to that tracker.
 */
package analytics

import androidx.lifecycle.ViewModel
import br.com.belsarel.stub.AnalyticsTracker
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Hands the screens' analytics events to the tracker. */
class AnalyticsViewModel(val tracker: AnalyticsTracker) : ViewModel()

fun AnalyticsViewModel.trackEvent(event: String) = tracker.track(event)

val analyticsModule = module {
    single { AnalyticsTracker() }
    viewModel { AnalyticsViewModel(get()) }
}
