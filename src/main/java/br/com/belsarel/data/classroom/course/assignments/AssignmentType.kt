/*
 * Kinds stored in AssignmentConfig_.type as strings through AssignmentTypeConverter.
 */
package br.com.belsarel.data.classroom.course.assignments

enum class AssignmentType { ATTENDANCE, DISCIPLINE_EXAM, DISCIPLINE_PROJECT, LEARNING_UNIT_EXAM }
