/*
 * Loads a course's complementary activity dashboard into Compose state. The course is read once
 * from saved state; without it, loadDashboard sets an error and fetches nothing. Each load cancels
 * the previous job, so an older response does not overwrite a newer one. Failures become text
 * through errorText, while cancellation is rethrown.
 */
package dashboard

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.belsarel.R
import br.com.belsarel.complementaryactivities.COMPLEMENTARY_ACTIVITY_PARCEL_EXTRA
import br.com.belsarel.complementaryactivities.ComplementaryActivitiesApi
import br.com.belsarel.complementaryactivities.ComplementaryActivityDashboard
import br.com.belsarel.complementaryactivities.errorText
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.ComplementaryActivityParcel

data class DashboardUiState(
    val isLoading: Boolean = false,
    val dashboard: ComplementaryActivityDashboard? = null,
    val error: String? = null,
)

/**
 * The dashboard of the course given by the activity's extra (read from the activity's saved state, whose
 * defaults are the intent extras).
 */
class ComplementaryActivityDashboardViewModel(
    private val api: ComplementaryActivitiesApi,
    handle: SavedStateHandle,
    private val app: Application,
) : ViewModel() {
    /**
     * Read once at construction; null when the extra is absent.
     */
    val complementaryActivity: ComplementaryActivityParcel? = handle[COMPLEMENTARY_ACTIVITY_PARCEL_EXTRA]
    var uiState by mutableStateOf(DashboardUiState())
        private set
    private var loading: Job? = null

    /** Loads the hours and sent activities; a load still running is replaced. */
    fun loadDashboard() {
        val activity = complementaryActivity
            ?: return run { uiState = DashboardUiState(error = app.getString(R.string.complementary_no_course)) }
        loading?.cancel()
        // The old dashboard stays visible while loading, and any earlier error is cleared.
        uiState = uiState.copy(isLoading = true, error = null)
        loading = viewModelScope.launch {
            uiState = try {
                // Success replaces the whole state, so isLoading is false and error is null.
                DashboardUiState(dashboard = api.getDashboard(activity.courseEnrollmentId))
            } catch (e: Exception) {
                // Catching Exception would also catch the cancellation from loading?.cancel();
                // rethrowing ends the old job without writing state.
                if (e is kotlinx.coroutines.CancellationException) throw e
                // Keeps the last dashboard alongside the error text.
                uiState.copy(isLoading = false, error = app.errorText(e))
            }
        }
    }
}
