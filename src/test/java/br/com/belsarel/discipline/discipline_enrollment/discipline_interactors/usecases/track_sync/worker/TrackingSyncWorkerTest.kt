/*
 * Checks that the tracking sync worker sends each stored tracking that is not yet synchronized to
 * the backend, then marks it synchronized with a positive time. It also checks that a failed send
 * leaves the store untouched and makes the worker ask for a retry. Both tests start from the same
 * three trackings, written before each test.
 */
package br.com.belsarel.discipline.discipline_enrollment.discipline_interactors.usecases.track_sync.worker

import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ListenableWorker.Result
import br.com.belsarel.data.classroom.course.LearningObjectTracking
import br.com.belsarel.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TrackingSyncWorkerTest {
    @get:Rule val app = AppRule()

    /**
     * A getter, so each access asks the rule's current store for the box instead of keeping one
     * across tests.
     */
    private val trackings get() = app.store.boxFor(LearningObjectTracking::class.java)

    @Before
    fun storeTrackings() {
        // Two unsynchronized trackings and one already synchronized at time 5, which the worker
        // must skip.
        trackings.put(
            LearningObjectTracking(id = "t1", disciplineId = "d1", learningObjectId = "lo1"),
            LearningObjectTracking(id = "t2", disciplineId = "d1", learningObjectId = "lo2"),
            LearningObjectTracking(id = "t0", synchronizedToServer = true, synchronizedTime = 5L),
        )
    }

    @Test
    fun sendsAndMarksEveryUnsynchronizedTracking() {
        app.signIn()
        assertEquals(Result.success(), app.runWorker<TrackingSyncWorker>())
        assertTrue(trackings.all.all { it.synchronizedToServer && it.synchronizedTime!! > 0L })
        // t0 is left as it was: its time stays 5 and is not stamped again.
        assertEquals(5L, trackings.all.single { it.id == "t0" }.synchronizedTime)
        val sent = app.backend.collection("trackings")
        assertEquals(listOf("t1" to "lo1", "t2" to "lo2"), sent.map { it["id"].asString to it["learningObjectId"].asString }.sortedBy { it.first })
        assertTrue(sent.all { it["userId"].asString == "student-1" })
    }

    @Test
    fun failedSendLeavesThemUnsynchronizedAndRetries() {
        // Signing in with a token the backend never issued makes the send fail, so the worker
        // returns retry and marks nothing.
        app.signIn(token = "never-issued")
        assertEquals(Result.retry(), app.runWorker<TrackingSyncWorker>())
        assertEquals(2, trackings.all.count { !it.synchronizedToServer })
        assertTrue(app.backend.collection("trackings").isEmpty())
    }
}
