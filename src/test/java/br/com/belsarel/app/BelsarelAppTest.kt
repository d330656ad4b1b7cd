/*
 * Boots BelsarelApp through AppRule and checks what its onCreate leaves running. It then swaps the
 * store's files for an older User schema, reruns onCreate and checks that the store still writes
 * and reads User.
 */
package br.com.belsarel.app

import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkManager
import br.com.belsarel.data.ObjectBox
import br.com.belsarel.data.user.User
import br.com.belsarel.data.user.User_
import br.com.belsarel.testing.AppRule
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.objectbox.BoxStore
import io.objectbox.BoxStoreBuilder
import io.objectbox.ModelBuilder
import io.objectbox.model.PropertyFlags
import io.objectbox.model.PropertyType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import zendesk.android.Zendesk

@RunWith(AndroidJUnit4::class)
class BelsarelAppTest {
    @get:Rule val app = AppRule()

    @Test
    fun bootStartsKoinOpensTheStoreAndEnqueuesThePeriodicWorks() {
        assertTrue(GlobalContext.getOrNull() != null)
        assertFalse(ObjectBox.store.isClosed)
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertTrue(Zendesk.instance != null)
        val works = WorkManager.getInstance(app.context)
        // Intervals are in hours: repeatIntervalMillis divided by 3,600,000, so 900,000 ms gives
        // 0.25; the delta of 0.0 demands exact equality.
        val hours = mapOf("AuthenticationWork" to 4.0, "TrackingSyncWork" to 0.25, "CourseUpdateWork" to 1.0, "ScheduleExamSyncLocallyDoneWork" to 1.0)
        for ((name, interval) in hours) {
            // single() fails when a name has no work or more than one.
            val info = works.getWorkInfosForUniqueWork(name).get().single()
            assertEquals(name, interval, info.periodicityInfo!!.repeatIntervalMillis / 3_600_000.0, 0.0)
        }
    }

    @Test
    fun aStoreOfAnOlderSchemaIsRebuilt() {
        // Koin is stopped and the store is closed and deleted so onCreate can start both again;
        // starting Koin while it already runs throws.
        stopKoin()
        ObjectBox.store.close()
        BoxStore.deleteAllFiles(app.context, null)
        // An older model in which User's second property was a number, under the same uids.
        val id = User_.__ENTITY_ID
        // Each uid ORs the kind shifted 40 bits, the entity id shifted 20 bits and a sub id onto a
        // fixed prefix: kind 1 for the entity, 2 for its properties.
        val uid = { kind: Int, sub: Int, subId: Int -> 0x1B5E_0000_0000_0000L or (kind.toLong() shl 40) or (sub.toLong() shl 20) or subId.toLong() }
        val model = ModelBuilder().apply {
            entity("User").id(id, uid(1, id, 0)).lastPropertyId(2, uid(2, id, 2)).apply {
                property("boxId", PropertyType.Long.toInt()).id(1, uid(2, id, 1)).flags(PropertyFlags.ID.toInt())
                property("id", PropertyType.Long.toInt()).id(2, uid(2, id, 2))
            }.entityDone()
            lastEntityId(id, uid(1, id, 0))
        }.build()
        // Opening and closing a store on this model writes it into the default store files, which
        // onCreate then opens.
        BoxStoreBuilder(model).androidContext(app.context).build().close()

        (app.context as BelsarelApp).onCreate()

        // Passes only if the store that onCreate set up accepts the current User with its text
        // name.
        ObjectBox.store.boxFor(User::class.java).put(User(name = "Ana"))
        assertEquals("Ana", ObjectBox.store.boxFor(User::class.java).all.single().name)
    }
}
