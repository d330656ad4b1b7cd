package br.com.belsarel.presentation.ui.calendardaterangepicker.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** One month page of the date range calendar. */
class DateRangeMonthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
