package br.com.belsarel.calendar_academic

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

/** The academic calendar whose events CalendarAcademicEventListActivity lists (its extra "CALENDAR_ACADEMIC_PARCEL"). */
class CalendarAcademicParcel(val id: String, val name: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarAcademicParcel> {
            override fun createFromParcel(source: Parcel) =
                CalendarAcademicParcel(source.readString().orEmpty(), source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<CalendarAcademicParcel>(size)
        }
    }
}

/** An event of the academic calendar; dates are ISO days (yyyy-MM-dd). */
data class CalendarEvent(
    val id: String,
    val title: String,
    val startDate: String,
    val endDate: String? = null,
    val description: String? = null,
    val link: String? = null,
)

private val DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy")

/** The day as the student reads it (dd/MM/yyyy); a value that is not an ISO day is shown as it came. */
fun formatDay(isoDay: String): String = runCatching { LocalDate.parse(isoDay).format(DAY) }.getOrDefault(isoDay)

interface CalendarAcademicApi {
    @GET("calendars/{id}/events")
    suspend fun getEvents(@Path("id") calendarId: String): List<CalendarEvent>
}

data class CalendarAcademicEventListUiState(
    val events: List<CalendarEvent> = emptyList(),
    val selectedEvent: CalendarEvent? = null,
)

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

val calendarAcademicModule = module {
    single { get<Retrofit>().create(CalendarAcademicApi::class.java) }
    viewModel { CalendarAcademicEventListViewModel(get()) }
}
