/*
 * Declares the certificate endpoints, the screen state and two view models, and registers them
 * with Koin. EnrollmentCertificateViewModel runs each API call through one helper. The helper
 * raises isLoading and clears the error, runs the call in viewModelScope, then lowers isLoading
 * and stores the error text if there is one. courseEnrollmentId must be set before loadCertificate
 * or requestCertificate, since both send it as the path id. The activity's view model only carries
 * a closed flag that tells the activity to finish.
 */
package br.com.belsarel.enrollment.enrollment.enrollment_ui.ui_enrollment_certificate

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.belsarel.R
import br.com.belsarel.network.backendMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** What a certificate of enrollment states: the course of the enrollment. */
data class EnrollmentCertificate(val courseEnrollmentId: String, val courseName: String)

/** A certificate request as the secretariat received it, under its protocol number. */
data class CertificateRequest(val id: String, val courseEnrollmentId: String, val protocol: String)

/**
 * Both endpoints use the same path. GET reads what the certificate states, and POST files a
 * request that comes back with its protocol.
 */
interface EnrollmentCertificateApi {
    @GET("enrollments/{id}/certificate")
    suspend fun getCertificate(@Path("id") courseEnrollmentId: String): EnrollmentCertificate

    @POST("enrollments/{id}/certificate")
    suspend fun requestCertificate(@Path("id") courseEnrollmentId: String): CertificateRequest
}

data class EnrollmentCertificateUiState(
    val isLoading: Boolean = false,
    val certificate: EnrollmentCertificate? = null,
    val protocol: String? = null,
    val errorMessage: String? = null,
)

/** The certificate of one course enrollment: what it states, and its request. */
class EnrollmentCertificateViewModel(private val api: EnrollmentCertificateApi, private val app: Application) : ViewModel() {
    var courseEnrollmentId = ""
    val uiState = MutableStateFlow(EnrollmentCertificateUiState())

    /**
     * A success replaces only certificate. A failure keeps any earlier certificate and sets
     * errorMessage instead.
     */
    fun loadCertificate() = call { uiState.update { it.copy(certificate = api.getCertificate(courseEnrollmentId)) } }

    fun requestCertificate() = call { uiState.update { it.copy(protocol = api.requestCertificate(courseEnrollmentId).protocol) } }

    /**
     * isLoading turns true before the coroutine starts, so the request button is disabled from the
     * same frame.
     */
    private fun call(block: suspend () -> Unit) {
        uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            val error = runCatching { block() }.exceptionOrNull()
            // On success errorMessage stays null. On failure it becomes the backend's message or
            // the generic certificate error string.
            uiState.update { it.copy(isLoading = false, errorMessage = error?.let(::errorText)) }
        }
    }

    /** The backend's own message when it gives one. */
    private fun errorText(e: Throwable): String =
        backendMessage(e)
            ?: app.getString(R.string.certificate_error)
}

/** The host activity's state: back on the request screen closes it. */
class EnrollmentCertificateActivityViewModel : ViewModel() {
    /**
     * Starts false, and the hosting activity finishes once it turns true.
     */
    val closed = MutableLiveData(false)

    fun onBackPressed() {
        closed.value = true
    }
}

val enrollmentCertificateModule = module {
    // The API is a single instance, created from the Retrofit instance Koin provides.
    single { get<Retrofit>().create(EnrollmentCertificateApi::class.java) }
    viewModel { EnrollmentCertificateViewModel(get(), androidApplication()) }
    viewModel { EnrollmentCertificateActivityViewModel() }
}
