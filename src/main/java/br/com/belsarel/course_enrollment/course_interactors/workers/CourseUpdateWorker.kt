/*
 * Fetches the course list through the Koin-injected repository and writes it to the store, once
 * per WorkManager run. Only IOException and HttpException from the fetch become a retry; saving
 * runs outside the try.
 */
package br.com.belsarel.course_enrollment.course_interactors.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import br.com.belsarel.course_enrollment.course_interactors.CourseRepository
import java.io.IOException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

/** Brings the stored courses up to the backend's versions; a failed fetch asks for a retry. */
class CourseUpdateWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {
    private val repository: CourseRepository by inject()

    override suspend fun doWork(): Result {
        val courses = try {
            repository.fetchCourses()
        } catch (e: IOException) {
            return Result.retry()
        } catch (e: HttpException) {
            return Result.retry()
        }
        // An empty list saves nothing and still reports success.
        repository.saveCourses(courses)
        return Result.success()
    }
}
