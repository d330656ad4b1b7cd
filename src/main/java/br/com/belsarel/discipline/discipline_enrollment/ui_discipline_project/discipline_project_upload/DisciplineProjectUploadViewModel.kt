package br.com.belsarel.discipline.discipline_enrollment.ui_discipline_project.discipline_project_upload

import android.util.Base64
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import assignmentfile.DisciplineAssignmentFileStatus
import br.com.belsarel.data.classroom.course.discipline_project.DisciplineProjectAssignmentFile
import br.com.belsarel.network.backendMessage
import kotlinx.coroutines.launch

/** Where the sending of the chosen file stands; [Failed.message] is the backend's own message when it gave one. */
sealed interface UploadState {
    data object Idle : UploadState
    data object Uploading : UploadState
    data class Received(val file: DisciplineProjectAssignmentFile) : UploadState
    data class Failed(val message: String?) : UploadState
}

/**
 * A file waiting for the tutor's validation (SENT) or already approved closes the assignment to new files; with none,
 * or after a rejection, the student may send one.
 */
fun canSendAnother(files: List<DisciplineProjectAssignmentFile>) = files.none {
    it.statusDisciplineAssignmentFile == DisciplineAssignmentFileStatus.SENT ||
        it.statusDisciplineAssignmentFile == DisciplineAssignmentFileStatus.APPROVED
}

/** Shared by DisciplineProjectUploadActivity and its fragments: the assignment, its sent files and the upload. */
class DisciplineProjectUploadViewModel(private val api: DisciplineProjectApi) : ViewModel() {
    var uploadParcel by mutableStateOf<DisciplineProjectUploadParcel?>(null)
    /** The assignment's files, newest first. */
    var files by mutableStateOf<List<DisciplineProjectAssignmentFile>>(emptyList())
        private set
    var loadError by mutableStateOf<String?>(null)
        private set
    var isLoading by mutableStateOf(false)
        private set
    var chosenFile by mutableStateOf<ChosenFile?>(null)
        private set
    var uploadState by mutableStateOf<UploadState>(UploadState.Idle)
        private set

    val canSend get() = chosenFile != null && uploadState != UploadState.Uploading && canSendAnother(files)

    fun loadFiles() {
        val assignment = uploadParcel ?: return
        isLoading = true
        viewModelScope.launch {
            try {
                files = api.getFiles(assignment.assignmentId).sortedByDescending { it.sentDate.toLongOrNull() ?: 0L }
                loadError = null
            } catch (e: Exception) {
                loadError = errorText(e).orEmpty()
            }
            isLoading = false
        }
    }

    fun selectFile(file: ChosenFile) {
        chosenFile = file
        uploadState = UploadState.Idle
    }

    /** Sends the chosen file; [onDone] runs once the backend has answered, received or not. */
    fun upload(onDone: () -> Unit) {
        val assignment = uploadParcel ?: return
        val file = chosenFile ?: return
        if (!canSend) return
        uploadState = UploadState.Uploading
        viewModelScope.launch {
            uploadState = try {
                val sent = api.upload(
                    assignment.assignmentId,
                    ProjectFileUpload(file.name, file.type, Base64.encodeToString(file.content, Base64.NO_WRAP)),
                )
                files = listOf(sent) + files
                chosenFile = null
                UploadState.Received(sent)
            } catch (e: Exception) {
                UploadState.Failed(errorText(e))
            }
            onDone()
        }
    }

    private fun errorText(e: Exception): String? =
        backendMessage(e)
}
