package br.com.belsarel.complementaryactivities

import android.app.Application
import br.com.belsarel.R
import br.com.belsarel.complementaryactivities.complementary_activity_ui.activities_dispatch.ComplementaryActivityDispatchViewModel
import br.com.belsarel.network.backendMessage
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import complementaryactivity.ComplementaryActivityViewModel
import dashboard.ComplementaryActivityDashboardViewModel

/** Key of ComplementaryActivityActivity's extra, also the dispatch screens' argument. */
const val COMPLEMENTARY_ACTIVITY_PARCEL_EXTRA = "COMPLEMENTARY_ACTIVITY_PARCEL_EXTRA"

/** An activity the student sent, with its state: PENDING, APPROVED or REJECTED. Dates are ISO days. */
data class SentComplementaryActivity(
    val id: String,
    val categoryName: String,
    val hours: Int,
    val dateFrom: String,
    val dateTo: String,
    val status: String,
)

/** The course's hours: required, completed (approved activities) and the activities sent. */
data class ComplementaryActivityDashboard(
    val requiredHours: Int,
    val completedHours: Int,
    val activities: List<SentComplementaryActivity>,
)

/** A kind of activity the course accepts, with the hours that may be claimed for it. */
data class ComplementaryActivityCategory(val id: Long, val name: String, val hourOptions: List<Int>)

/** A receipt of a dispatch: its file name and content (Base64). */
data class ReceiptFile(val name: String, val content: String)

/** A new activity sent for analysis; dates are ISO days. */
data class DispatchRequest(
    val categoryId: Long,
    val hours: Int,
    val dateFrom: String,
    val dateTo: String,
    val files: List<ReceiptFile>,
)

interface ComplementaryActivitiesApi {
    @GET("complementary-activities/{enrollmentId}/dashboard")
    suspend fun getDashboard(@Path("enrollmentId") enrollmentId: String): ComplementaryActivityDashboard

    @GET("complementary-activities/{enrollmentId}/categories")
    suspend fun getCategories(@Path("enrollmentId") enrollmentId: String): List<ComplementaryActivityCategory>

    @POST("complementary-activities/{enrollmentId}/dispatches")
    suspend fun sendDispatch(@Path("enrollmentId") enrollmentId: String, @Body body: DispatchRequest): SentComplementaryActivity
}

/** The backend's own message when it gives one, else the generic one. */
fun Application.errorText(e: Exception): String =
    backendMessage(e)
        ?: getString(R.string.complementary_error_generic)

val complementaryActivitiesModule = module {
    single { get<Retrofit>().create(ComplementaryActivitiesApi::class.java) }
    viewModel { ComplementaryActivityViewModel() }
    viewModel { ComplementaryActivityDashboardViewModel(get(), get(), androidApplication()) }
    viewModel { ComplementaryActivityDispatchViewModel(get(), androidApplication()) }
}
