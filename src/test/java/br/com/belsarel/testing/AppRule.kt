package br.com.belsarel.testing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import br.com.belsarel.app.appModules
import br.com.belsarel.data.MyObjectBox
import br.com.belsarel.data.ObjectBox
import br.com.belsarel.data.authentication.UserAuthentication
import br.com.belsarel.data.user.User
import br.com.belsarel.network.BackendSettings
import br.com.belsarel.stub.BackendStub
import com.google.gson.JsonObject
import io.objectbox.BoxStore
import java.io.File
import org.junit.rules.ExternalResource
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Boots the app's backend side as BelsarelApp does (Koin with appModules, ObjectBox.store) after starting the backend
 * stand-in (optionally from a [seed] file) and writing its URL into the "backend_settings" preference.
 */
class AppRule(private val seed: File? = null) : ExternalResource() {
    val context: Context get() = ApplicationProvider.getApplicationContext()
    lateinit var backend: BackendStub
    val store: BoxStore get() = ObjectBox.store

    override fun before() {
        backend = BackendStub(seed)
        BackendSettings.setBaseUrl(context, backend.start())
        startKoin {
            androidContext(context)
            modules(appModules)
        }
        ObjectBox.store = MyObjectBox.builder().androidContext(context).build()
    }

    override fun after() {
        store.close()
        BoxStore.deleteAllFiles(context, null)
        stopKoin()
        backend.stop()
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
