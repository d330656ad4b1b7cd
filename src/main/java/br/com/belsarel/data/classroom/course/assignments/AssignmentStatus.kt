/*
 * Assignment states, stored as strings on Assignment_.status through AssignmentStatusConverter.
 */
package br.com.belsarel.data.classroom.course.assignments

enum class AssignmentStatus { DONE, UNKNOWN }
