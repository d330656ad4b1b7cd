/*
 * Marks which end of a period is meant: its start or end.
 */
package period

enum class PeriodStep { START, END }
