/*
 * Academic calendar area: the event model, the Retrofit API that lists a calendar's events by its
 * id, the list screen's state, and the Koin module that binds the API and the view model.
 */
package br.com.belsarel.calendar_academic

import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import viewmodel.CalendarAcademicEventListViewModel

/** An event of the academic calendar; dates are ISO days (yyyy-MM-dd). */
data class CalendarEvent(
    val id: String,
    val title: String,
    val startDate: String,
    val endDate: String? = null,
    val description: String? = null,
    val link: String? = null,
)

interface CalendarAcademicApi {
    @GET("calendars/{id}/events")
    suspend fun getEvents(@Path("id") calendarId: String): List<CalendarEvent>
}

/**
 * Starts with no events and nothing selected.
 */
data class CalendarAcademicEventListUiState(
    val events: List<CalendarEvent> = emptyList(),
    val selectedEvent: CalendarEvent? = null,
)

val calendarAcademicModule = module {
    single { get<Retrofit>().create(CalendarAcademicApi::class.java) }
    viewModel { CalendarAcademicEventListViewModel(get()) }
}
