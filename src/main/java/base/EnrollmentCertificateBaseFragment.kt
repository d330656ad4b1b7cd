/*
 * Shared flow of the certificate request screens. The request's viewModel belongs to each
 * fragment, while the activity-scoped ones are shared with sibling screens. Subclasses supply the
 * report category, the navigation action and the back handling. The base collects the protocol
 * only while the view is started.
 */
package base

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import analytics.AnalyticsViewModel
import analytics.EventReportGaCategory
import analytics.trackEvent
import br.com.belsarel.enrollment.enrollment.enrollment_ui.ui_enrollment_certificate.EnrollmentCertificateActivityViewModel
import br.com.belsarel.enrollment.enrollment.enrollment_ui.ui_enrollment_certificate.EnrollmentCertificateViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base of the certificate request screens: loads the certificate when created; once the backend gives the
 * request's protocol, reports it under [eventReportGaCategoryToSend] and follows [certificateRequestedActionId]
 * with the protocol as the argument "protocol". Back goes to [setupBackListener], by default to [onBackPressed].
 */
abstract class EnrollmentCertificateBaseFragment : BaseFragment() {
    /**
     * Each certificate screen gets its own instance, and onCreate asks it to load the certificate.
     */
    val viewModel by viewModel<EnrollmentCertificateViewModel>()
    /**
     * Scoped to the activity, so every certificate screen in the activity shares it.
     */
    val activityViewModel by activityViewModel<EnrollmentCertificateActivityViewModel>()
    private val analyticsViewModel by activityViewModel<AnalyticsViewModel>()

    abstract val eventReportGaCategoryToSend: EventReportGaCategory

    abstract fun certificateRequestedActionId(): Int

    /**
     * Declared abstract again, so every subclass must say what back does.
     */
    abstract override fun onBackPressed()

    open fun setupBackListener(view: View) = handleOnBackPressed { onBackPressed() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is called in onCreate rather than once per view, so a fragment kept on the back
        // stack does not reload when its view comes back.
        viewModel.loadCertificate()
    }

    override fun setupView(view: View) = setupBackListener(view)

    override fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // distinctUntilChanged stops a re-emitted state with the same protocol from
                // reporting and navigating twice; filterNotNull waits until a protocol exists.
                viewModel.uiState.map { it.protocol }.distinctUntilChanged().filterNotNull().collect { protocol ->
                    analyticsViewModel.trackEvent(eventReportGaCategoryToSend.name)
                    NavHostFragment.findNavController(this@EnrollmentCertificateBaseFragment)
                        .navigate(certificateRequestedActionId(), bundleOf("protocol" to protocol))
                }
            }
        }
    }
}
