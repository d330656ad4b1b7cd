/*
 * Persists one mandatory internship in ObjectBox, tied to a subject enrollment by id, with its
 * dates, three statuses and an optional rejection reason.
 */
package br.com.belsarel.data.classroom.course.internship

import br.com.belsarel.data.classroom.course.assignments.AssignmentStatus

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

import status.ConsolidatedStatus
import status.InternshipStatus

/**
 * boxId starts at 0 so ObjectBox assigns a new id on the first put.
 */
@Entity
data class MandatoryInternship(
    @Id
    var boxId: Long = 0,
    val id: String = "",
    val subjectEnrollmentId: String = "",
    val startDate: String = "",
    val finishDate: String = "",
    val status: InternshipStatus = InternshipStatus.UNKNOWN,
    val consolidatedStatus: ConsolidatedStatus = ConsolidatedStatus.UNKNOWN,
    val assignmentStatus: AssignmentStatus = AssignmentStatus.UNKNOWN,
    val rejectionReason: String? = ""
)
