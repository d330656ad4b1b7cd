/*
 * Models of the requests history: a request, its files, and RequestsFilters, which holds the
 * list's filters as Compose states so the search and filter panel recompose on change. Dates go
 * from the selected states to the applied ones, and only applied values count as active filters.
 */
package model

import androidx.compose.runtime.mutableStateOf
import errors.DateRangeError
import filtertypes.FilterType
import requeststatus.RequestStatus

/** A request of the student; dates are ISO (yyyy-MM-dd). */
data class RequestOrder(
    val id: Long,
    val protocol: String,
    val title: String,
    val status: RequestStatus,
    val openedAt: String,
    val expectedAt: String? = null,
    val description: String? = null,
    val pendingMessage: String? = null,
    val resolution: String? = null,
    val surveyUrl: String? = null,
    val isLocked: Boolean = false,
    val isProvisional: Boolean = false,
)

/** A file of a request; [url] is relative to the backend's base URL. */
data class DownloadableFile(val id: Long, val name: String, val url: String)

/**
 * Lets code in this package name upload.UploadOption without importing it.
 */
typealias UploadOption = upload.UploadOption

/** The list's filters; dates are (ISO date sent, date shown); "selected" is the panel's, "applied" the list's. */
class RequestsFilters {
    val searchTextState = mutableStateOf("")
    val activeFilterTypeState = mutableStateOf(FilterType.SEARCH_FILTER)
    val selectedStartDateState = mutableStateOf(NO_DATE)
    val selectedEndDateState = mutableStateOf(NO_DATE)
    val appliedStartDateState = mutableStateOf(NO_DATE)
    val appliedEndDateState = mutableStateOf(NO_DATE)
    val selectedStatusState = mutableStateOf<RequestStatus?>(null)
    val appliedStatusState = mutableStateOf<RequestStatus?>(null)
    val dateErrorState = mutableStateOf<DateRangeError?>(null)
    val filtersAppliedState = mutableStateOf(false)
    val lastFromRetryState = mutableStateOf(false)
    val lastHasFiltersState = mutableStateOf(false)

    val selectedStartDate get() = selectedStartDateState.value
    val selectedEndDate get() = selectedEndDateState.value
    val appliedStartDate get() = appliedStartDateState.value
    val appliedStatus get() = appliedStatusState.value
    /**
     * True when the applied start date has an ISO part or a status is applied; the end date and
     * search text are not read, so a range with only an end date counts as no filter.
     */
    val hasAppliedFilters get() = appliedStartDate.first.isNotEmpty() || appliedStatus != null

    fun updateSearchText(text: String) {
        searchTextState.value = text
    }

    fun updateAppliedEndDate(date: Pair<String, String>) {
        appliedEndDateState.value = date
    }

    companion object {
        /**
         * Both halves are empty; hasAppliedFilters reads the empty first half as no date.
         */
        val NO_DATE = Pair("", "")
    }
}
