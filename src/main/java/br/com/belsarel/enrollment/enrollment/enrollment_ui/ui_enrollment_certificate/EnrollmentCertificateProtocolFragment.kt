/*
 * Shows, inside AppTheme, a requested heading and a line with the protocol number. The number
 * comes from the fragment's "protocol" argument. Arguments are read as the content composes, so a
 * missing bundle or key shows an empty protocol rather than failing. The view is a ComposeView
 * built in onCreateView, so the fragment needs no layout file.
 */
package br.com.belsarel.enrollment.enrollment.enrollment_ui.ui_enrollment_certificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.belsarel.R
import base.BaseFragment
import theme.AppTheme

/** The request's protocol number (the argument "protocol"). */
class EnrollmentCertificateProtocolFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Column(Modifier.padding(24.dp)) {
                        Text(stringResource(R.string.certificate_requested), style = MaterialTheme.typography.h6)
                        Text(stringResource(R.string.certificate_protocol, arguments?.getString("protocol").orEmpty()))
                    }
                }
            }
        }
}
