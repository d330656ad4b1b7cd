/*
 * Gives the sync worker the trackings still flagged unsynchronized in ObjectBox, sends one through
 * TrackingApi, and stores it back with put.
 */
package br.com.belsarel.discipline.discipline_enrollment.discipline_interactors.usecases.track_sync

import br.com.belsarel.data.classroom.course.LearningObjectTracking
import br.com.belsarel.data.classroom.course.LearningObjectTracking_
import io.objectbox.BoxStore

class TrackingRepository(private val api: TrackingApi, private val store: BoxStore) {
    private val box get() = store.boxFor(LearningObjectTracking::class.java)

    /**
     * The query is built on each call and closed by use once find returns.
     */
    fun unsynchronized(): List<LearningObjectTracking> =
        box.query(LearningObjectTracking_.synchronizedToServer.equal(false)).build().use { it.find() }

    suspend fun send(tracking: LearningObjectTracking) = api.send(tracking)

    fun save(tracking: LearningObjectTracking) = box.put(tracking)
}
