package br.com.belsarel.calendar_academic.ui_calendarEventList.ui

import android.os.Bundle
import br.com.belsarel.base.BaseActivity
import br.com.belsarel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import br.com.belsarel.calendar_academic.CalendarAcademicParcel
import br.com.belsarel.calendar_academic.CalendarAcademicEventListViewModel

internal class CalendarAcademicEventListActivity: BaseActivity(layoutId = R.layout.activity_calendar_academic_list_events) {
    
    private val viewModel: CalendarAcademicEventListViewModel by viewModel()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // When the extra is missing, calendarAcademic is left as it was. The fragment shares this
        // ViewModel, so the value is set here before the list loads.
        intent.getParcelableExtra<CalendarAcademicParcel>("CALENDAR_ACADEMIC_PARCEL")?.run {
            viewModel.calendarAcademic = this
        }
    }
    
    companion object
}
