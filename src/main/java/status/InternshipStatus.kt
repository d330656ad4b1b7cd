/*
 * Has a single value, UNKNOWN, and no other status.
 */
package status

enum class InternshipStatus { UNKNOWN }
