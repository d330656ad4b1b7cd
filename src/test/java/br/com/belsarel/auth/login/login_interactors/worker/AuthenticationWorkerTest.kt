/*
 * Runs AuthenticationWorker through the app rule and checks what it leaves in the ObjectBox store.
 * With no user signed in, the worker succeeds and stores no UserAuthentication. With a signed-in
 * user, it replaces the access token and stores the new expiry, scope and receipt time in the same
 * row. A refused renewal keeps the old token, records 401 as loginError and returns failure. Each
 * check after a sign-in reads the single stored User's authentication.
 */
package br.com.belsarel.auth.login.login_interactors.worker

import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ListenableWorker.Result
import br.com.belsarel.data.authentication.UserAuthentication
import br.com.belsarel.data.user.User
import br.com.belsarel.testing.AppRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AuthenticationWorkerTest {
    @get:Rule val app = AppRule()

    /**
     * single() throws unless exactly one User is stored, so each read also proves renewal added no
     * users.
     */
    private fun storedAuthentication() = app.store.boxFor(User::class.java).all.single().authentication.target

    @Test
    fun renewsTheSignedInUsersToken() {
        assertEquals(Result.success(), app.runWorker<AuthenticationWorker>())
        // Nobody is signed in yet, so success here means the worker had nothing to renew and
        // created no authentication row.
        assertEquals(0, app.store.boxFor(UserAuthentication::class.java).count())

        val oldToken = app.signIn().authentication.target.accessToken
        assertEquals(Result.success(), app.runWorker<AuthenticationWorker>())
        val renewed = storedAuthentication()
        assertNotEquals(oldToken, renewed.accessToken)
        // 4 * 3600 = 14400 is the expiry the renewal reply is expected to carry.
        assertEquals(4 * 3600L, renewed.expiresIn)
        assertEquals("student", renewed.scope)
        assertTrue(renewed.timeReceived > 1L)
        // Still one row, so renewal updates the existing authentication rather than adding
        // another.
        assertEquals(1, app.store.boxFor(UserAuthentication::class.java).count())
        // the stand-in now takes the new token only, which the client sends
        assertEquals(Result.success(), app.runWorker<AuthenticationWorker>())
    }

    @Test
    fun refusedRenewalStoresTheErrorAndFails() {
        // The backend never issued this token, so it refuses the renewal.
        app.signIn(token = "never-issued")
        assertEquals(Result.failure(), app.runWorker<AuthenticationWorker>())
        assertEquals(401, storedAuthentication().loginError)
        // The failed renewal leaves the old token in place while storing the error code.
        assertEquals("never-issued", storedAuthentication().accessToken)
    }
}
