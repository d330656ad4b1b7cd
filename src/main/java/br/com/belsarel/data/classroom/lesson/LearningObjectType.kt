/*
 * Lists learning object kinds; its converter stores each by constant name.
 */
package br.com.belsarel.data.classroom.lesson

import br.com.belsarel.data.converters.EnumConverter

enum class LearningObjectType { READING }

class LearningObjectTypeConverter : EnumConverter<LearningObjectType>(LearningObjectType.entries)
