/*
 * Three methods; the converter built from all the entries stores them as strings.
 */
package br.com.belsarel.data.classroom.course.discipline

import br.com.belsarel.data.converters.EnumConverter

enum class AssignmentMethod { EXAM, PRESENTIAL_EXAM, ASSIGNMENT_PROJECT }

class DisciplineAssignmentMethodConverter : EnumConverter<AssignmentMethod>(AssignmentMethod.entries)
