package br.com.belsarel.testing

import android.content.Context
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import br.com.belsarel.data.ObjectBox
import br.com.belsarel.data.authentication.UserAuthentication
import br.com.belsarel.data.user.User
import br.com.belsarel.network.BackendSettings
import br.com.belsarel.stub.BackendStub
import com.google.gson.JsonObject
import io.objectbox.BoxStore
import java.io.File
import org.junit.rules.ExternalResource
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.stopKoin

/**
 * Robolectric boots the app from its manifest (BelsarelApp: Koin, ObjectBox.store, the periodic works) before each
 * test. This rule starts the backend stand-in (optionally from a [seed] file), writes its URL into the
 * "backend_settings" preference, and afterwards shuts down what outlives Robolectric's per-test application.
 */
class AppRule(private val seed: File? = null, private val cancelWork: Boolean = true) : ExternalResource() {
    val context: Context get() = ApplicationProvider.getApplicationContext()
    lateinit var backend: BackendStub
    val store: BoxStore get() = ObjectBox.store

    override fun before() {
        // The periodic works the app enqueued at boot would run now, against no stand-in: a test runs its own.
        if (cancelWork) WorkManager.getInstance(context).cancelAllWork().result.get()
        backend = BackendStub(seed)
        BackendSettings.setBaseUrl(context, backend.start())
    }

    override fun after() {
        stopKoin()
        store.close()
        BoxStore.deleteAllFiles(context, null)
        backend.stop()
        // FileProvider caches each authority's roots (under the data dir of the test that first used it) in a static map.
        val roots = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>
        synchronized(roots) { roots.clear() }
    }

    /** A user known to the stand-in and signed in on the device with a token the stand-in issued. */
    fun signIn(userId: String = "student-1", token: String = backend.issueToken(userId)): User {
        backend.collection("users") += JsonObject().apply { addProperty("id", userId); addProperty("scope", "student") }
        val user = User(id = userId, name = "Ana")
        user.authentication.target = UserAuthentication(accessToken = token, timeReceived = 1L)
        store.boxFor(User::class.java).put(user)
        return user
    }

    /** Runs a worker the way the app's WorkManager makes it (Koin's worker factory). */
    inline fun <reified W : ListenableWorker> runWorker(): ListenableWorker.Result =
        TestListenableWorkerBuilder<W>(context).setWorkerFactory(KoinWorkerFactory()).build().startWork().get()
}
