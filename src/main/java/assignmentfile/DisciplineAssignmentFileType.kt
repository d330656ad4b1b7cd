package assignmentfile

enum class DisciplineAssignmentFileType { UNSPECIFIED_TYPE }
