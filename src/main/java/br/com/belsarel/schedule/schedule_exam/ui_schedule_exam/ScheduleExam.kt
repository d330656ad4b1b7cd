package br.com.belsarel.schedule.schedule_exam.ui_schedule_exam

import android.location.Location
import base.BaseFragment
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/** A campus where exams are sat, with its coordinates. */
data class Campus(val id: String, val name: String, val address: String, val latitude: Double, val longitude: Double)

/** A campus and its distance in metres from the device. */
data class NearbyCampus(val campus: Campus, val distanceMeters: Float)

/** The campi with their distance from ([latitude], [longitude]), nearest first. */
fun nearestFirst(campi: List<Campus>, latitude: Double, longitude: Double): List<NearbyCampus> = campi.map {
    val result = FloatArray(1)
    Location.distanceBetween(latitude, longitude, it.latitude, it.longitude, result)
    NearbyCampus(it, result[0])
}.sortedBy { it.distanceMeters }

interface ScheduleApi {
    @GET("schedule/campi")
    suspend fun getCampi(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): List<Campus>
}

/** Base of the exam-scheduling steps: they share the host activity's scheduling view model. */
abstract class ScheduleBaseFragment : BaseFragment() {
    private val viewModel by activityViewModel<ScheduleExamViewModel>()

    fun scheduleViewModel(): ScheduleExamViewModel = viewModel
}

val scheduleModule = module {
    single { get<Retrofit>().create(ScheduleApi::class.java) }
    viewModel { ScheduleExamViewModel(get(), androidApplication()) }
}
