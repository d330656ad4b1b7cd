/*
 * Which requests filter is applied, and which date field is edited.
 */
package filtertypes


enum class FilterType { SEARCH_FILTER, DATE_AND_STATUS_FILTER }

enum class DateFieldType { INITIAL_DATE, FINAL_DATE }
