/*
 * Plain unit tests for the ObjectBox property converters, run without Android. Every enum
 * converter in the list must map null to null in both directions and turn an unknown code into
 * null. Where the enum has an UNKNOWN constant, it must also round-trip it. The NullTo converters
 * replace null with an empty string or zero, and the string list converter must round-trip empty
 * lists and items that contain commas.
 */
package br.com.belsarel.data

import br.com.belsarel.data.classroom.ContentAssetTypeConverter
import br.com.belsarel.data.classroom.course.CourseDegree
import br.com.belsarel.data.classroom.course.CourseStatus
import br.com.belsarel.data.classroom.course.FreeTrialSituation
import br.com.belsarel.data.classroom.course.discipline.DisciplineAssignmentMethodConverter
import br.com.belsarel.data.classroom.course.discipline.DisciplineCourseSubjectSubTypeConverter
import br.com.belsarel.data.classroom.course.discipline.DisciplineStatusConverter
import br.com.belsarel.data.classroom.course.internship.MandatoryInternshipConsolidatedStatusConverter
import br.com.belsarel.data.classroom.course.internship.MandatoryInternshipStatusConverter
import br.com.belsarel.data.classroom.exam.ExamStatusConverter
import br.com.belsarel.data.classroom.exam.ExamTypeConverter
import br.com.belsarel.data.classroom.lesson.LearningObjectTypeConverter
import br.com.belsarel.data.converters.*
import org.junit.Assert.*
import org.junit.Test

class ConvertersTest {
    /**
     * Each entry is checked by the loop in the first test, so a new enum converter is covered once
     * it is added to this list.
     */
    private val enumConverters: List<EnumConverter<*>> = listOf(
        AssignmentStatusConverter(), AssignmentTypeConverter(), AssignmentModelTypeConverter(), AssignmentModelSubTypeConverter(),
        DisciplineAssignmentFileTypeConverter(), DisciplineAssignmentFileStatusConverter(), ContentAssetTypeConverter(),
        DisciplineAssignmentMethodConverter(), DisciplineStatusConverter(), DisciplineCourseSubjectSubTypeConverter(),
        ExamStatusConverter(), ExamTypeConverter(), LearningObjectTypeConverter(), MandatoryInternshipStatusConverter(),
        MandatoryInternshipConsolidatedStatusConverter(), CourseStatus.Companion.CourseStatusConverter(),
        CourseDegree.Companion.CourseDegreeConverter(), FreeTrialSituation.Companion.FreeTrialSituationConverter()
    )

    @Test
    fun enumsAreStoredByCodeAndNullStaysNull() {
        for (converter in enumConverters) {
            // The star-projected converter cannot accept an enum argument, so the cast widens it;
            // convertToDatabaseValue only ever receives a value the same converter returned.
            @Suppress("UNCHECKED_CAST") val enumConverter = converter as EnumConverter<Enum<*>>
            assertNull(enumConverter.convertToDatabaseValue(null))
            assertNull(enumConverter.convertToEntityProperty(null))
            // A code that names no constant yields null instead of throwing.
            assertNull(enumConverter.convertToEntityProperty("NO_SUCH_CODE"))
            // Only converters whose enum has an UNKNOWN constant reach this check, and for them
            // the stored code is the constant's name.
            enumConverter.convertToEntityProperty("UNKNOWN")?.let { assertEquals("UNKNOWN", enumConverter.convertToDatabaseValue(it)) }
        }
        // Codes are constant names, as these two checks show in each direction.
        assertEquals("TRANSFERRED", CourseStatus.Companion.CourseStatusConverter().convertToDatabaseValue(CourseStatus.TRANSFERRED))
        assertEquals(CourseStatus.DROPPED, CourseStatus.Companion.CourseStatusConverter().convertToEntityProperty("DROPPED"))
    }

    @Test
    fun nullToConvertersTurnNullIntoTheirDefault() {
        // Null becomes the empty string in both directions, while a non-null value passes through
        // unchanged.
        assertEquals("", NullToEmptyStringConverter().convertToEntityProperty(null))
        assertEquals("", NullToEmptyStringConverter().convertToDatabaseValue(null))
        assertEquals("x", NullToEmptyStringConverter().convertToEntityProperty("x"))
        assertEquals(0, NullToIntConverter().convertToEntityProperty(null))
        assertEquals(7, NullToIntConverter().convertToDatabaseValue(7))
        assertEquals(0L, NullToLongConverter().convertToEntityProperty(null))
        // The third argument is the tolerance for comparing doubles; 0.0 demands exact equality.
        assertEquals(0.0, NullToDoubleConverter().convertToDatabaseValue(null), 0.0)
    }

    @Test
    fun stringListKeepsNullEmptyAndItems() {
        val converter = StringListConverter()
        assertNull(converter.convertToDatabaseValue(null)); assertNull(converter.convertToEntityProperty(null))
        // An empty list must come back as an empty list, not null, so empty and null stay
        // distinct.
        assertEquals(emptyList<String>(), converter.convertToEntityProperty(converter.convertToDatabaseValue(emptyList())))
        // An item containing a comma comes back whole, so the stored form is not a plain comma
        // join.
        assertEquals(listOf("a,b", "c"), converter.convertToEntityProperty(converter.convertToDatabaseValue(listOf("a,b", "c"))))
    }
}
