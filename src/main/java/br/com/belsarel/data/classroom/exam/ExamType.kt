/*
 * Declares the only exam kind and its converter, which Exam stores as text.
 */
package br.com.belsarel.data.classroom.exam

import br.com.belsarel.data.converters.EnumConverter

enum class ExamType { DISCIPLINE }

class ExamTypeConverter : EnumConverter<ExamType>(ExamType.entries)
