package br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.dispatch_period.ui

import androidx.activity.o_2
import datepicker.DateRangeListener
import period.PeriodStep
import wc1.q_2
import java.util.Calendar

class PeriodDateRangeListener(
    private val fragment: ComplementaryActivityPeriodFragment
) : DateRangeListener {

    override fun onStartDateSelected(startDate: Calendar) {
        // Picking a start date moves the step to END, so the next pick sets the end of the range.
        fragment.viewModel.periodStep.value = PeriodStep.END
    }

    override fun onDateRangeSelected(startDate: Calendar, endDate: Calendar) {
        fragment.viewModel.apply {
            // Old errors are cleared before the new range is stored and checked.
            clearErrors()

            // Both dates are converted using the system default zone
            setPeriod(
                currentPeriod()?.copy(
                    dateFrom = o_2.q(startDate.time, q_2.A()).D(),
                    dateTo = o_2.q(endDate.time, q_2.A()).D()
                )
            )

            // Validity is recomputed only after setPeriod, so it reflects the new dates. When
            // currentPeriod() is null, setPeriod receives null.
            periodValid.value = isPeriodValid()
        }
    }
}
