/*
 * Retrofit interface for the course list, called from a coroutine.
 */
package br.com.belsarel.course_enrollment.course_interactors

import br.com.belsarel.data.classroom.course.Course
import retrofit2.http.GET

interface CourseApi {
    /** The signed-in user's courses. */
    @GET("courses")
    suspend fun courses(): List<Course>
}
