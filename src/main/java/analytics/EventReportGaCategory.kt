package analytics

/** The category under which a screen reports what the student did (its event name for the tracker). */
enum class EventReportGaCategory { ENROLLMENT_LINK }
