/*
 * Binds the exam interactors in Koin. The Retrofit-built API and the repository are singletons,
 * the repository takes the API and the ObjectBox store, and the sync worker is registered as well.
 */
package br.com.belsarel.schedule_exam_interactors

import br.com.belsarel.schedule_exam_interactors.workers.ScheduleExamSyncLocallyDoneExamsWorker
import org.koin.androidx.workmanager.dsl.workerOf
import org.koin.dsl.module
import retrofit2.Retrofit

val scheduleExamModule = module {
    single { get<Retrofit>().create(ScheduleExamApi::class.java) }
    single { ScheduleExamRepository(get(), get()) }
    workerOf(::ScheduleExamSyncLocallyDoneExamsWorker)
}
