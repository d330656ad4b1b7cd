/*
 * Seven discipline states; DisciplineStatusConverter, built from the entries, stores
 * Discipline_.status as a string.
 */
package br.com.belsarel.data.classroom.course.discipline

import br.com.belsarel.data.converters.EnumConverter

enum class DisciplineStatus { IN_PROGRESS, IN_RECOVERY, APPROVED, FAILED, CEASED, AWAITING_ENROLLMENT, AWAITING_CHOICE }

class DisciplineStatusConverter : EnumConverter<DisciplineStatus>(DisciplineStatus.entries)
