package br.com.belsarel.presentation.ui.calendardaterangepicker.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import br.com.belsarel.R
import br.com.belsarel.presentation.databinding.LayoutCalendarDayBinding
import br.com.belsarel.presentation.databinding.LayoutCalendarMonthBinding
import java.util.Calendar

/** One month page of the date range calendar: six week rows of day cells, Sunday first. */
class DateRangeMonthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val days: List<FrameLayout>

    init {
        val inflater = LayoutInflater.from(context)
        val month = LayoutCalendarMonthBinding.inflate(inflater, this, true).root
        val height = (DAY_HEIGHT_DP * resources.displayMetrics.density).toInt()
        days = WEEK_ROWS.flatMap { row ->
            val week = month.findViewById<LinearLayout>(row)!!
            List(7) {
                FrameLayout(context).also { day ->
                    week.addView(day, LayoutParams(0, height, 1f))
                    LayoutCalendarDayBinding.inflate(inflater, day)
                    day.findViewById<View>(R.id.viewStrip)!!.setBackgroundColor(RANGE_COLOR)
                }
            }
        }
    }

    /** Shows the days of [month] (its first day at midnight), [start] to [end] marked; a tap on a day goes to [onDay]. */
    fun show(month: Calendar, start: Calendar?, end: Calendar?, onDay: (Calendar) -> Unit) {
        val offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val length = month.getActualMaximum(Calendar.DAY_OF_MONTH)
        days.forEachIndexed { i, cell ->
            val text = cell.findViewById<CustomTextView>(R.id.dayOfMonthText)!!
            val strip = cell.findViewById<View>(R.id.viewStrip)!!
            val number = i - offset + 1
            val day = (month.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, number) }
            val inMonth = number in 1..length
            val edge = inMonth && (day.timeInMillis == start?.timeInMillis || day.timeInMillis == end?.timeInMillis)
            text.text = if (inMonth) number.toString() else ""
            text.setBackgroundColor(if (edge) EDGE_COLOR else Color.TRANSPARENT)
            text.setTextColor(if (edge) Color.WHITE else Color.BLACK)
            strip.visibility = if (inMonth && start != null && end != null && day.after(start) && day.before(end)) VISIBLE else INVISIBLE
            if (inMonth) cell.setOnClickListener { onDay(day) } else cell.setOnClickListener(null)
            cell.isClickable = inMonth
        }
    }

    private companion object {
        const val DAY_HEIGHT_DP = 40
        const val EDGE_COLOR = 0xFF1976D2.toInt()
        const val RANGE_COLOR = 0x331976D2
        val WEEK_ROWS = listOf(
            R.id.rlDayContainer1, R.id.rlDayContainer2, R.id.rlDayContainer3,
            R.id.rlDayContainer4, R.id.rlDayContainer5, R.id.rlDayContainer6,
        )
    }
}
