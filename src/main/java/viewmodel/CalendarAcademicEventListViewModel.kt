package viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.belsarel.calendar_academic.CalendarAcademicApi
import br.com.belsarel.calendar_academic.CalendarAcademicEventListUiState
import br.com.belsarel.calendar_academic.CalendarEvent
import kotlinx.coroutines.launch
import parcel.CalendarAcademicParcel

/** Shared by CalendarAcademicEventListActivity and its list: the calendar, its events and the one chosen. */
class CalendarAcademicEventListViewModel(private val api: CalendarAcademicApi) : ViewModel() {
    var calendarAcademic: CalendarAcademicParcel? = null
    var uiState by mutableStateOf(CalendarAcademicEventListUiState())
        private set

    /** Loads the calendar's events (in date order); without a calendar, or when the load fails, the list stays as it is. */
    fun listCalendarEventList() {
        val calendar = calendarAcademic ?: return
        viewModelScope.launch {
            runCatching { api.getEvents(calendar.id) }.onSuccess { uiState = uiState.copy(events = it) }
        }
    }

    fun selectEvent(event: CalendarEvent) {
        uiState = uiState.copy(selectedEvent = event)
    }
}
