package br.com.belsarel.data.classroom.exam

import br.com.belsarel.data.converters.EnumConverter

/** A round on the device: being answered, or closed by the student or by the system (time over). */
enum class ExamStatus { STARTED, FINISHED_BY_USER, FINISHED_BY_SYSTEM }

class ExamStatusConverter : EnumConverter<ExamStatus>(ExamStatus.entries)
