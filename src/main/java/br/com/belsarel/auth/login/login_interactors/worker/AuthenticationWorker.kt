/*
 * A WorkManager job: doWork reads the signed-in user through AuthRepository, asks for a renewed
 * token and stores the merged authentication in one write.
 */
package br.com.belsarel.auth.login.login_interactors.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import br.com.belsarel.auth.login.login_interactors.AuthRepository
import br.com.belsarel.data.authentication.UserAuthentication
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import time.Clock

/** Renews the signed-in user's access token; a refused renewal keeps the refusal's status in `loginError`. */
class AuthenticationWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {
    private val repository: AuthRepository by inject()

    override suspend fun doWork(): Result {
        // No one is signed in, so there is nothing to renew; success keeps the work from being
        // retried.
        val user = repository.signedInUser() ?: return Result.success()
        // With no stored authentication yet, a fresh UserAuthentication is the base for the copy.
        val current = user.authentication.target ?: UserAuthentication()
        return try {
            val renewed = repository.renewToken()
            // copy keeps the other stored fields and clears any earlier loginError.
            repository.saveAuthentication(user, current.copy(
                accessToken = renewed.accessToken,
                expiresIn = renewed.expiresIn,
                scope = renewed.scope ?: "",
                timeReceived = Clock.now(),
                loginError = null,
            ))
            Result.success()
        } catch (e: HttpException) {
            // Only HTTP errors are caught here, so the old token stays and only loginError
            // changes; failure ends the work without a retry.
            repository.saveAuthentication(user, current.apply { loginError = e.code() })
            Result.failure()
        }
    }
}
