/*
 * Shows the certificate layout and finishes itself once its view model's closed flag turns true.
 * Observing with the activity as owner ties the subscription to the activity's lifecycle.
 */
package br.com.belsarel.enrollment.enrollment.enrollment_ui.ui_enrollment_certificate

import android.os.Bundle
import br.com.belsarel.R
import base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Hosts the certificate request; its extra "courseEnrollmentId" is the request screen's argument. */
class EnrollmentCertificateActivity : BaseActivity(R.layout.activity_enrollment_certificate) {
    private val viewModel: EnrollmentCertificateActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.closed.observe(this) { if (it) finish() }
    }
}
