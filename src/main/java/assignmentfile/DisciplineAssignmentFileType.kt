package assignmentfile

/** What a discipline assignment file is: the student's PROJECT. */
enum class DisciplineAssignmentFileType { UNSPECIFIED_TYPE, PROJECT }
