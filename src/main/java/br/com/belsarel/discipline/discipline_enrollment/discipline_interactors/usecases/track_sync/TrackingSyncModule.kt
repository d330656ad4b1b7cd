/*
 * Koin bindings for tracking sync: one TrackingApi created from the shared Retrofit, one
 * TrackingRepository given that API and the BoxStore, and the worker.
 */
package br.com.belsarel.discipline.discipline_enrollment.discipline_interactors.usecases.track_sync

import br.com.belsarel.discipline.discipline_enrollment.discipline_interactors.usecases.track_sync.worker.TrackingSyncWorker
import org.koin.androidx.workmanager.dsl.workerOf
import org.koin.dsl.module
import retrofit2.Retrofit

val trackingSyncModule = module {
    single { get<Retrofit>().create(TrackingApi::class.java) }
    single { TrackingRepository(get(), get()) }
    workerOf(::TrackingSyncWorker)
}
