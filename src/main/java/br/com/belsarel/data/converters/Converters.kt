package br.com.belsarel.data.converters

import br.com.belsarel.data.classroom.course.assignments.AssignmentStatus
import br.com.belsarel.data.classroom.course.assignments.AssignmentType
import br.com.belsarel.data.classroom.course.assignments.ModelSubType
import br.com.belsarel.data.classroom.course.assignments.ModelType
import assignmentfile.DisciplineAssignmentFileStatus
import assignmentfile.DisciplineAssignmentFileType
import com.google.gson.Gson
import io.objectbox.converter.PropertyConverter

/**
 * Stores an enum by its code (the constant's name): null stays null both ways, and a code no
 * constant has reads as null.
 */
open class EnumConverter<E : Enum<E>>(private val constants: List<E>) : PropertyConverter<E?, String?> {
    override fun convertToEntityProperty(databaseValue: String?): E? = constants.firstOrNull { it.name == databaseValue }
    override fun convertToDatabaseValue(entityProperty: E?): String? = entityProperty?.name
}

/** A missing string reads and writes as "". */
class NullToEmptyStringConverter : PropertyConverter<String?, String?> {
    override fun convertToEntityProperty(databaseValue: String?): String = databaseValue ?: ""
    override fun convertToDatabaseValue(entityProperty: String?): String = entityProperty ?: ""
}

/** A missing number reads and writes as 0. */
class NullToIntConverter : PropertyConverter<Int?, Int?> {
    override fun convertToEntityProperty(databaseValue: Int?): Int = databaseValue ?: 0
    override fun convertToDatabaseValue(entityProperty: Int?): Int = entityProperty ?: 0
}

/** A missing number reads and writes as 0. */
class NullToLongConverter : PropertyConverter<Long?, Long?> {
    override fun convertToEntityProperty(databaseValue: Long?): Long = databaseValue ?: 0L
    override fun convertToDatabaseValue(entityProperty: Long?): Long = entityProperty ?: 0L
}

/** A missing number reads and writes as 0.0. */
class NullToDoubleConverter : PropertyConverter<Double?, Double?> {
    override fun convertToEntityProperty(databaseValue: Double?): Double = databaseValue ?: 0.0
    override fun convertToDatabaseValue(entityProperty: Double?): Double = entityProperty ?: 0.0
}

/** Stores a list of strings as one JSON array; null stays null both ways, an empty list stays empty. */
class StringListConverter : PropertyConverter<List<String>?, String?> {
    override fun convertToEntityProperty(databaseValue: String?): List<String>? =
        databaseValue?.let { Gson().fromJson(it, Array<String>::class.java).toList() }
    override fun convertToDatabaseValue(entityProperty: List<String>?): String? = entityProperty?.let { Gson().toJson(it) }
}

class AssignmentStatusConverter : EnumConverter<AssignmentStatus>(AssignmentStatus.entries)
class AssignmentTypeConverter : EnumConverter<AssignmentType>(AssignmentType.entries)
class AssignmentModelTypeConverter : EnumConverter<ModelType>(ModelType.entries)
class AssignmentModelSubTypeConverter : EnumConverter<ModelSubType>(ModelSubType.entries)
class DisciplineAssignmentFileTypeConverter : EnumConverter<DisciplineAssignmentFileType>(DisciplineAssignmentFileType.entries)
class DisciplineAssignmentFileStatusConverter : EnumConverter<DisciplineAssignmentFileStatus>(DisciplineAssignmentFileStatus.entries)
