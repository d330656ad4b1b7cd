/*
 * WorkManager coroutine worker, with its repository from Koin, that walks the unsynchronized
 * trackings in order. It sends each one, and only after the send returns does it mark the tracking
 * synchronized, stamp the current time and save it.
 */
package br.com.belsarel.discipline.discipline_enrollment.discipline_interactors.usecases.track_sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import br.com.belsarel.discipline.discipline_enrollment.discipline_interactors.usecases.track_sync.TrackingRepository
import java.io.IOException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import time.Clock

/** Sends the learning-object trackings not yet synchronized; a failed send leaves the rest for a retry. */
class TrackingSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {
    private val repository: TrackingRepository by inject()

    override suspend fun doWork(): Result {
        for (tracking in repository.unsynchronized()) {
            try {
                repository.send(tracking)
            } catch (e: IOException) {
                // Only IO and HTTP failures ask for a retry. Trackings sent earlier in this run
                // are already saved as synchronized, so the retry's query skips them.
                return Result.retry()
            } catch (e: HttpException) {
                return Result.retry()
            }
            // Marking comes after the send, so a tracking is flagged only once the server call
            // returned without throwing.
            tracking.markSynchronizedToServer()
            tracking.synchronizedTime = Clock.now()
            repository.save(tracking)
        }
        return Result.success()
    }
}
