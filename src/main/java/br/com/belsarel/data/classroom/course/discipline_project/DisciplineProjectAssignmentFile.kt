/*
 * Records one file sent for a discipline assignment as an ObjectBox entity. It holds the file's
 * URL, type, status and feedback, with the send and validation dates kept as strings. equals and
 * hashCode compare all ten fields, boxId included.
 */
package br.com.belsarel.data.classroom.course.discipline_project

import assignmentfile.DisciplineAssignmentFileStatus
import assignmentfile.DisciplineAssignmentFileType
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.UUID
import time.Clock

@Entity
data class DisciplineProjectAssignmentFile(
    @Id var boxId: Long = 0,
    var id: String = UUID.randomUUID().toString(),
    var disciplineAssignmentId: String = "",
    var sentDate: String = Clock.now().toString(),
    var disciplineAssignmentFileUrl: String = "",
    var feedback: String = "",
    var validationDate: String = "",
    var fileType: String = "",
    var disciplineAssignmentFileType: DisciplineAssignmentFileType = DisciplineAssignmentFileType.UNSPECIFIED_TYPE,
    var statusDisciplineAssignmentFile: DisciplineAssignmentFileStatus = DisciplineAssignmentFileStatus.UNSPECIFIED_STATUS,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisciplineProjectAssignmentFile) return false

        if (boxId != other.boxId) return false
        if (id != other.id) return false
        if (disciplineAssignmentId != other.disciplineAssignmentId) return false
        if (sentDate != other.sentDate) return false
        if (disciplineAssignmentFileUrl != other.disciplineAssignmentFileUrl) return false
        if (feedback != other.feedback) return false
        if (validationDate != other.validationDate) return false
        if (fileType != other.fileType) return false
        if (disciplineAssignmentFileType != other.disciplineAssignmentFileType) return false
        if (statusDisciplineAssignmentFile != other.statusDisciplineAssignmentFile) return false

        return true
    }

    override fun hashCode(): Int {
        // The enum fields hash through the enum's identity-based hashCode, so the result can
        // differ between runs and should not be persisted.
        var result = boxId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + disciplineAssignmentId.hashCode()
        result = 31 * result + sentDate.hashCode()
        result = 31 * result + disciplineAssignmentFileUrl.hashCode()
        result = 31 * result + feedback.hashCode()
        result = 31 * result + validationDate.hashCode()
        result = 31 * result + fileType.hashCode()
        result = 31 * result + disciplineAssignmentFileType.hashCode()
        result = 31 * result + statusDisciplineAssignmentFile.hashCode()
        return result
    }
}
