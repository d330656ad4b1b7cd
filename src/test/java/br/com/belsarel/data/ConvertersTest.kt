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
            @Suppress("UNCHECKED_CAST") val c = converter as EnumConverter<Enum<*>>
            assertNull(c.convertToDatabaseValue(null))
            assertNull(c.convertToEntityProperty(null))
            assertNull(c.convertToEntityProperty("NO_SUCH_CODE"))
            c.convertToEntityProperty("UNKNOWN")?.let { assertEquals("UNKNOWN", c.convertToDatabaseValue(it)) }
        }
        assertEquals("TRANSFERRED", CourseStatus.Companion.CourseStatusConverter().convertToDatabaseValue(CourseStatus.TRANSFERRED))
        assertEquals(CourseStatus.DROPPED, CourseStatus.Companion.CourseStatusConverter().convertToEntityProperty("DROPPED"))
    }

    @Test
    fun nullToConvertersTurnNullIntoTheirDefault() {
        assertEquals("", NullToEmptyStringConverter().convertToEntityProperty(null))
        assertEquals("", NullToEmptyStringConverter().convertToDatabaseValue(null))
        assertEquals("x", NullToEmptyStringConverter().convertToEntityProperty("x"))
        assertEquals(0, NullToIntConverter().convertToEntityProperty(null))
        assertEquals(7, NullToIntConverter().convertToDatabaseValue(7))
        assertEquals(0L, NullToLongConverter().convertToEntityProperty(null))
        assertEquals(0.0, NullToDoubleConverter().convertToDatabaseValue(null), 0.0)
    }

    @Test
    fun stringListKeepsNullEmptyAndItems() {
        val c = StringListConverter()
        assertNull(c.convertToDatabaseValue(null)); assertNull(c.convertToEntityProperty(null))
        assertEquals(emptyList<String>(), c.convertToEntityProperty(c.convertToDatabaseValue(emptyList())))
        assertEquals(listOf("a,b", "c"), c.convertToEntityProperty(c.convertToDatabaseValue(listOf("a,b", "c"))))
    }
}
