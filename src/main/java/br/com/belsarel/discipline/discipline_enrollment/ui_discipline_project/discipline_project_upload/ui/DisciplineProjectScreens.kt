/*
 * Two Compose screens share one activity-scoped DisciplineProjectUploadViewModel. The upload
 * screen loads the assignment's files, lists them, opens the document picker through the
 * fragment's resultLauncher, starts the upload and then navigates to the result screen. The result
 * screen reads uploadState to show the received file or the failure. The picker's answer reaches
 * the view model through UploadResultCallback. Private helpers draw the shared top bar and each
 * file row, and statusText maps a file status to its label.
 */
package br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.ui

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.NavHostFragment
import assignmentfile.DisciplineAssignmentFileStatus
import br.com.belsarel.R
import br.com.belsarel.data.classroom.course.discipline_project.DisciplineProjectAssignmentFile
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.DisciplineProjectUploadViewModel
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.UploadResultCallback
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.UploadState
import br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload.canSendAnother
import navigation.navigateTo
import java.time.Instant
import java.time.ZoneId
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import time.DAY_FORMAT

/** The assignment, its sent files with their status, the choice of a PDF and its sending. */
@Composable
fun DisciplineProjectUploadScreen(fragment: DisciplineProjectUploadFragment) {
    val viewModel = fragment.viewModel
    val assignment = viewModel.uploadParcel
    // Keyed on the parcel, so files load on first composition and again whenever a different
    // assignment is set; loadFiles returns at once while the parcel is null.
    LaunchedEffect(assignment) { viewModel.loadFiles() }
    // Back here finishes the whole activity rather than popping a destination. The title falls
    // back to the generic string while no assignment is set.
    Scaffold(topBar = { ProjectTopBar(assignment?.title ?: stringResource(R.string.discipline_project_title)) { fragment.activity?.finish() } }) { padding ->
        LazyColumn(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Without an assignment only the error row is emitted, and return@LazyColumn leaves
            // the list builder so nothing below is added.
            if (assignment == null) {
                item { Text(stringResource(R.string.discipline_project_no_assignment), color = MaterialTheme.colors.error) }
                return@LazyColumn
            }
            item { Text(assignment.disciplineName, style = MaterialTheme.typography.subtitle1) }
            // Loading, error and file rows are independent, so earlier files stay listed during a
            // reload.
            if (viewModel.isLoading) item { CircularProgressIndicator() }
            viewModel.loadError?.let {
                // loadFiles stores an empty string when the backend gave no message, and ifEmpty
                // swaps it for the generic error; a null loadError shows no row.
                item { Text(it.ifEmpty { stringResource(R.string.discipline_project_error) }, color = MaterialTheme.colors.error) }
            }
            items(viewModel.files) { file ->
                FileRow(file)
                Divider()
            }
            item {
                // The same canSendAnother rule that gates canSend hides the picker. For example,
                // files [REJECTED] leave it open, while [REJECTED, SENT] close it.
                if (!canSendAnother(viewModel.files)) {
                    Text(stringResource(R.string.discipline_project_closed))
                } else {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE offers only files that can
                        // be opened as a stream, filtered to the PDF type; the answer returns
                        // through resultLauncher.
                        OutlinedButton(onClick = {
                            fragment.resultLauncher.launch(
                                Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(UploadResultCallback.PDF)
                            )
                        }) { Text(stringResource(R.string.discipline_project_choose)) }
                        viewModel.chosenFile?.let { Text(it.name) }
                        // Enabled only while canSend holds: a file is chosen, no upload is running
                        // and the assignment is still open.
                        Button(enabled = viewModel.canSend, onClick = {
                            viewModel.upload {
                                // Runs after the backend answers, whether the upload succeeded or
                                // failed, so the result screen opens with Received or Failed
                                // already set.
                                navigateTo(fragment, R.id.action_disciplineProjectUploadFragment_to_disciplineProjectResultFragment)
                            }
                        }) { Text(stringResource(R.string.discipline_project_send)) }
                        if (viewModel.uploadState == UploadState.Uploading) CircularProgressIndicator()
                    }
                }
            }
        }
    }
}

/** Whether the sent file was received, with its status, or why it was not. */
@Composable
fun DisciplineProjectResultScreen(fragment: DisciplineProjectResultFragment) {
    // The same activity-scoped view model as the upload screen, so the result shown belongs to the
    // upload just made; remember resolves it once.
    val viewModel = remember { fragment.activityViewModel<DisciplineProjectUploadViewModel>().value }
    // navigateUp returns to the upload screen, where a received file is already at the top of the
    // list.
    val back = { NavHostFragment.findNavController(fragment).navigateUp() }
    Scaffold(topBar = { ProjectTopBar(stringResource(R.string.discipline_project_title)) { back() } }) { padding ->
        Column(Modifier.padding(padding).padding(16.dp).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Idle and Uploading both fall through to the spinner. After navigation from the send
            // button, the state is already Received or Failed.
            when (val state = viewModel.uploadState) {
                is UploadState.Received -> {
                    Text(stringResource(R.string.discipline_project_received), style = MaterialTheme.typography.h6)
                    FileRow(state.file)
                }
                is UploadState.Failed -> {
                    Text(stringResource(R.string.discipline_project_not_received), style = MaterialTheme.typography.h6)
                    // A null message means the backend gave none, so the generic error is shown.
                    Text(state.message ?: stringResource(R.string.discipline_project_error), color = MaterialTheme.colors.error)
                }
                else -> CircularProgressIndicator()
            }
            Button(onClick = { back() }) { Text(stringResource(R.string.discipline_project_back)) }
        }
    }
}

/**
 * Shared by both screens. The back arrow calls onBack, and its content description reuses the back
 * label.
 */
@Composable
private fun ProjectTopBar(title: String, onBack: () -> Unit) = TopAppBar(
    title = { Text(title) },
    navigationIcon = {
        IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.discipline_project_back)) }
    },
)

@Composable
private fun FileRow(file: DisciplineProjectAssignmentFile) = Column(Modifier.fillMaxWidth()) {
    // The shown name is the URL's last path segment; a URL with no slash is shown whole.
    Text(file.disciplineAssignmentFileUrl.substringAfterLast('/'), style = MaterialTheme.typography.subtitle1)
    // sentDate is parsed as epoch milliseconds and shown as a day in the device's time zone. A
    // string that is not a Long, such as an empty one, adds no date line.
    file.sentDate.toLongOrNull()?.let {
        Text(stringResource(R.string.discipline_project_sent_on, DAY_FORMAT.format(Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()))))
    }
    Text(stringResource(statusText(file.statusDisciplineAssignmentFile)), style = MaterialTheme.typography.body2)
    // An empty feedback adds no line.
    if (file.feedback.isNotEmpty()) Text(file.feedback, style = MaterialTheme.typography.body2)
}

/**
 * A null status, or any status other than these three, maps to the unknown label.
 */
fun statusText(status: DisciplineAssignmentFileStatus?) = when (status) {
    DisciplineAssignmentFileStatus.SENT -> R.string.discipline_project_status_sent
    DisciplineAssignmentFileStatus.APPROVED -> R.string.discipline_project_status_approved
    DisciplineAssignmentFileStatus.REJECTED -> R.string.discipline_project_status_rejected
    else -> R.string.discipline_project_status_unknown
}
