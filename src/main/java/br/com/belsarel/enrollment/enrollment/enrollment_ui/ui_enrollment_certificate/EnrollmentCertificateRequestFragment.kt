/*
 * Shows the enrollment certificate request screen. onCreate copies the course enrollment id from
 * the fragment arguments into the shared viewModel, and onCreateView returns a ComposeView that
 * draws EnrollmentCertificateRequestScreen inside AppTheme. The overrides give the base class the
 * navigation action to the protocol fragment and the analytics category, and they send back
 * presses to activityViewModel.
 */
package br.com.belsarel.enrollment.enrollment.enrollment_ui.ui_enrollment_certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import analytics.EventReportGaCategory
import base.EnrollmentCertificateBaseFragment
import br.com.belsarel.R
import theme.AppTheme

/**
 * Fragment to request an enrollment certificate
 */
class EnrollmentCertificateRequestFragment : EnrollmentCertificateBaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {

        // Pass the [Bundle] arguments from fragment to the view model
        arguments?.let { bundle ->
            bundle.getString(ARG_COURSE_ENROLLMENT_ID)?.let { courseEnrollmentId ->
                viewModel.courseEnrollmentId = courseEnrollmentId
            }
        }

        // The id is assigned before super.onCreate, so it is already set when the base onCreate
        // runs. If the arguments or the key are missing, the view model's id is left unchanged.
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                EnrollmentCertificateRequestScreen(viewModel = viewModel)
            }
        }
    }

    /**
     * The body is empty, so this override does nothing; back handling is registered in
     * setupBackListener instead.
     */
    override fun onBackPressed() {
    }

    override fun certificateRequestedActionId(): Int =
        R.id.action_enrollmentCertificateRequestFragment_to_enrollmentCertificateProtocolFragment

    override val eventReportGaCategoryToSend: EventReportGaCategory
        get() = EventReportGaCategory.ENROLLMENT_LINK

    override fun setupBackListener(view: View) {
        // The handler forwards each back press to activityViewModel.onBackPressed.
        handleOnBackPressed {
            activityViewModel.onBackPressed()
        }
    }

    companion object {
        private const val ARG_COURSE_ENROLLMENT_ID = "courseEnrollmentId"
    }

}
