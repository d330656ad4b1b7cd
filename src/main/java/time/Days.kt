package time

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** A day as the student reads it. */
val DAY_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

/** An ISO day (yyyy-MM-dd, maybe followed by a time) as dd/MM/yyyy; a value that is not one is shown as it came. */
fun formatDay(isoDay: String): String = runCatching { LocalDate.parse(isoDay.take(10)).format(DAY_FORMAT) }.getOrDefault(isoDay)
