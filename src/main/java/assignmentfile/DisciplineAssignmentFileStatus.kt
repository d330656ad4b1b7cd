package assignmentfile

enum class DisciplineAssignmentFileStatus { UNSPECIFIED_STATUS }
