/*
 * Storage and network access for token renewal: it reads the signed-in user, renews the token over
 * AuthApi and writes the result.
 */
package br.com.belsarel.auth.login.login_interactors

import br.com.belsarel.data.authentication.UserAuthentication
import br.com.belsarel.data.user.User
import br.com.belsarel.network.signedInUser
import io.objectbox.BoxStore

class AuthRepository(private val api: AuthApi, private val store: BoxStore) {
    fun signedInUser(): User? = store.signedInUser()

    suspend fun renewToken(): TokenResponse = api.renewToken()

    /** Stores [authentication] as the user's one authentication. */
    fun saveAuthentication(user: User, authentication: UserAuthentication) = store.runInTx {
        // All in one transaction: the authentication is put first, so the user's relation points
        // to a stored object when the user is saved.
        store.boxFor(UserAuthentication::class.java).put(authentication)
        user.authentication.target = authentication
        store.boxFor(User::class.java).put(user)
    }
}
