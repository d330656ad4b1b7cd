package time

import java.time.LocalDate

/**
 * The app's clock. Times are epoch milliseconds, days are epoch days in the clock's zone.
 */
object Clock {
    /** Where the time comes from; tests may set a fixed clock. */
    var source: java.time.Clock = java.time.Clock.systemDefaultZone()

    fun now(): Long = source.millis()

    fun today(): Long = LocalDate.now(source).toEpochDay()

    /** The start of today, in epoch milliseconds. */
    fun dateStringToNormalizedMilliseconds(): Long =
        LocalDate.now(source).atStartOfDay(source.zone).toInstant().toEpochMilli()
}
