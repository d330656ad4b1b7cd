package br.com.belsarel.data.classroom.exam

import br.com.belsarel.data.converters.EnumConverter

enum class ExamStatus { STARTED }

class ExamStatusConverter : EnumConverter<ExamStatus>(ExamStatus.entries)
