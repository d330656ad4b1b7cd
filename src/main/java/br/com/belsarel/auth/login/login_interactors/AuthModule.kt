/*
 * Auth wiring: AuthApi is built from the shared Retrofit, AuthRepository from AuthApi and the
 * BoxStore, and Koin creates AuthenticationWorker.
 */
package br.com.belsarel.auth.login.login_interactors

import br.com.belsarel.auth.login.login_interactors.worker.AuthenticationWorker
import org.koin.androidx.workmanager.dsl.workerOf
import org.koin.dsl.module
import retrofit2.Retrofit

val authModule = module {
    single { get<Retrofit>().create(AuthApi::class.java) }
    single { AuthRepository(get(), get()) }
    workerOf(::AuthenticationWorker)
}
