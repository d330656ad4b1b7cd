/*
 * Sends each exam the repository reports as finished but undelivered, one at a time, and marks
 * each as delivered right after its send succeeds. The first network or HTTP failure stops the run
 * and asks WorkManager for a retry. Exams already marked are left out of the next query.
 */
package br.com.belsarel.schedule_exam_interactors.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import br.com.belsarel.schedule_exam_interactors.ScheduleExamRepository
import java.io.IOException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

/** Delivers each exam finished on the device with its answers; a failed delivery leaves the rest for a retry. */
class ScheduleExamSyncLocallyDoneExamsWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {
    private val repository: ScheduleExamRepository by inject()

    override suspend fun doWork(): Result {
        for (exam in repository.locallyDoneExams()) {
            try {
                repository.deliver(exam)
            } catch (e: IOException) {
                return Result.retry()
            } catch (e: HttpException) {
                return Result.retry()
            }
            repository.markDelivered(exam)
        }
        return Result.success()
    }
}
