package assignmentfile

/** A sent project file: waiting for the tutor's validation (SENT), then APPROVED or REJECTED. */
enum class DisciplineAssignmentFileStatus { UNSPECIFIED_STATUS, SENT, APPROVED, REJECTED }
