/*
 * Turns date-picker events into updates on the shared dispatch view model: a start date advances
 * the step to END, and a full range is stored as LocalDates on a copy of the current period, which
 * is then revalidated.
 */
package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_period.ui

import period.PeriodStep
import datepicker.DateRangeListener
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar

class PeriodDateRangeListener(
    private val fragment: ComplementaryActivityPeriodFragment
) : DateRangeListener {

    override fun onStartDateSelected(startDate: Calendar) {
        fragment.viewModel.periodStep.value = PeriodStep.END
    }

    override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
        // If currentPeriod() is null, the copy is skipped and setPeriod receives null.
        fragment.viewModel.apply {
            clearErrors()

            // Both dates are converted using the system default zone
            setPeriod(
                currentPeriod()?.copy(
                    dateFrom = LocalDateTime.ofInstant(startDate.time.toInstant(), ZoneId.systemDefault()).toLocalDate(),
                    dateTo = LocalDateTime.ofInstant(endDate.time.toInstant(), ZoneId.systemDefault()).toLocalDate()
                )
            )

            // This runs after setPeriod, so validity reflects the new range.
            periodValid.value = isPeriodValid()
        }
    }
}
