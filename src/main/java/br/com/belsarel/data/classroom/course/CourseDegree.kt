/*
 * Declares the course degree enum, with one constant, and its store converter nested in the
 * companion.
 */
package br.com.belsarel.data.classroom.course

import br.com.belsarel.data.converters.EnumConverter

enum class CourseDegree {
    UNDERGRADUATE;

    companion object {
        class CourseDegreeConverter : EnumConverter<CourseDegree>(entries)
    }
}
