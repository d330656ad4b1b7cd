/*
 * Lists seven course statuses; the nested converter, used by Course_.courseStatus, receives them
 * in declaration order.
 */
package br.com.belsarel.data.classroom.course

import br.com.belsarel.data.converters.EnumConverter

enum class CourseStatus {
    ATTENDING, ABANDONED, CANCELLED, DROPPED, FINISHED, SUSPENDED, TRANSFERRED;

    companion object {
        class CourseStatusConverter : EnumConverter<CourseStatus>(entries)
    }
}
