package datepicker

import java.util.Calendar

/** What the date range calendar tells: the first day tapped, then the range once its last day is tapped. */
interface DateRangeListener {
    fun onStartDateSelected(startDate: Calendar)
    fun onDateRangeSelected(startDate: Calendar, endDate: Calendar)
}
