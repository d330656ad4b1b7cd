/*
 * Koin definitions: one Retrofit-built CourseApi, one CourseRepository built from it and the
 * BoxStore, and the course update worker.
 */
package br.com.belsarel.course_enrollment.course_interactors

import br.com.belsarel.course_enrollment.course_interactors.workers.CourseUpdateWorker
import org.koin.androidx.workmanager.dsl.workerOf
import org.koin.dsl.module
import retrofit2.Retrofit

val courseModule = module {
    single { get<Retrofit>().create(CourseApi::class.java) }
    single { CourseRepository(get(), get()) }
    workerOf(::CourseUpdateWorker)
}
