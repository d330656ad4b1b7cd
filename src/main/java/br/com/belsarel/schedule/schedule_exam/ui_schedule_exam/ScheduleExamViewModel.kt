package br.com.belsarel.schedule.schedule_exam.ui_schedule_exam

import android.app.Application
import android.location.Location
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import br.com.belsarel.stub.PlayServicesLocation
import com.google.android.gms.location.FusedLocationProviderClient
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The campus step: loading, no device location known, the campi nearest first, or a failed load. */
sealed interface CampiState {
    data object Loading : CampiState
    data object NoLocation : CampiState
    data class Loaded(val campi: List<NearbyCampus>) : CampiState
    data object Error : CampiState
}

/** Shared by the exam-scheduling steps: the campi near the student and the chosen campus. */
class ScheduleExamViewModel(private val api: ScheduleApi, private val app: Application) : ViewModel() {
    var campiState by mutableStateOf<CampiState>(CampiState.Loading)
        private set
    var selectedCampus by mutableStateOf<Campus?>(null)
        private set

    /** Loads the campi around the device's last known location. */
    suspend fun loadCampi(client: FusedLocationProviderClient) {
        campiState = CampiState.Loading
        val location = lastLocation(client) ?: run {
            campiState = CampiState.NoLocation
            return
        }
        campiState = try {
            CampiState.Loaded(nearestFirst(api.getCampi(location.latitude, location.longitude), location.latitude, location.longitude))
        } catch (e: Exception) {
            CampiState.Error
        }
    }

    fun selectCampus(campus: Campus) {
        selectedCampus = campus
    }

    /**
     * The fused provider's last location; where Google Play services cannot answer (not on the device), the location
     * Android's own provider knows. Null when none is known or location may not be read.
     */
    private suspend fun lastLocation(client: FusedLocationProviderClient): Location? = try {
        suspendCancellableCoroutine<Result<Location?>> { continuation ->
            client.lastLocation.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) Result.success(task.result) else Result.failure(task.exception ?: IllegalStateException()))
            }
        }.getOrElse { PlayServicesLocation(app).lastLocation() }
    } catch (e: SecurityException) {
        null
    }
}
