/*
 * One-value enum; its converter stores Discipline_.courseSubjectSubType as a string.
 */
package br.com.belsarel.data.classroom.course.discipline

import br.com.belsarel.data.converters.EnumConverter

enum class CourseSubjectSubType { UNSPECIFIED }

class DisciplineCourseSubjectSubTypeConverter : EnumConverter<CourseSubjectSubType>(CourseSubjectSubType.entries)
