/*
 * Retrofit endpoint that posts one learning-object tracking as the request body to trackings and
 * returns nothing.
 */
package br.com.belsarel.discipline.discipline_enrollment.discipline_interactors.usecases.track_sync

import br.com.belsarel.data.classroom.course.LearningObjectTracking
import retrofit2.http.Body
import retrofit2.http.POST

interface TrackingApi {
    @POST("trackings")
    suspend fun send(@Body tracking: LearningObjectTracking)
}
