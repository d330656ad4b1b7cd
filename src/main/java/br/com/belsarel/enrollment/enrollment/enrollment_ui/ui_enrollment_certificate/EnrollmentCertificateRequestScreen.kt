/*
 * Collects the view model's uiState and redraws on every change. It shows the course name once a
 * certificate has loaded, any error text in the error colour, a spinner while a call runs, and the
 * request button. The screen starts no load itself; it only triggers requestCertificate.
 */
package br.com.belsarel.enrollment.enrollment.enrollment_ui.ui_enrollment_certificate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.belsarel.R

/** What the certificate of the enrollment states, and the button that requests it. */
@Composable
fun EnrollmentCertificateRequestScreen(viewModel: EnrollmentCertificateViewModel) {
    val state by viewModel.uiState.collectAsState()
    Scaffold(topBar = { TopAppBar(title = { Text(stringResource(R.string.certificate_title)) }) }) { padding ->
        Column(Modifier.padding(padding).padding(16.dp)) {
            state.certificate?.let {
                Text(stringResource(R.string.certificate_states))
                Text(it.courseName, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.h6)
            }
            state.errorMessage?.let { Text(it, color = MaterialTheme.colors.error) }
            if (state.isLoading) CircularProgressIndicator(Modifier.padding(16.dp))
            // The button needs a loaded certificate and no call in progress. That blocks a second
            // request while the first is still running.
            Button(onClick = viewModel::requestCertificate, enabled = state.certificate != null && !state.isLoading) {
                Text(stringResource(R.string.certificate_request))
            }
        }
    }
}
