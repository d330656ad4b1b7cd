/*
 * Starts the app's process-wide services in a fixed order inside onCreate: Koin dependency
 * injection first, then Crashlytics, Remote Config, the Zendesk support, chat and messaging SDKs,
 * then the local ObjectBox database, and finally four periodic background jobs. The WorkManager
 * configuration hands worker creation to Koin, so the scheduled workers get their dependencies
 * from the modules registered here. The built database is stored in the shared ObjectBox.store
 * holder rather than in this class.
 */
package br.com.belsarel.app

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log

import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import br.com.belsarel.R
import br.com.belsarel.data.MyObjectBox
import br.com.belsarel.data.ObjectBox
import br.com.belsarel.auth.login.login_interactors.worker.AuthenticationWorker
import br.com.belsarel.course_enrollment.course_interactors.workers.CourseUpdateWorker
import br.com.belsarel.discipline.discipline_enrollment.discipline_interactors.usecases.track_sync.worker.TrackingSyncWorker
import br.com.belsarel.schedule_exam_interactors.workers.ScheduleExamSyncLocallyDoneExamsWorker

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.zopim.android.sdk.api.ZopimChat

import io.objectbox.BoxStore
import io.objectbox.exception.DbSchemaException

import java.util.concurrent.TimeUnit

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.startKoin

import zendesk.chat.Chat
import zendesk.core.Zendesk
import zendesk.messaging.android.DefaultMessagingFactory
import zendesk.support.Support

class BelsarelApp : Application(), Configuration.Provider {

    // No manifest merge here: WorkManager starts on demand from this configuration, with Koin's worker factory.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).build()

    /**
     * Turns collection on with no condition or user opt-in check; Firebase keeps this setting
     * across later launches.
     */
    fun enableCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    @SuppressLint("HardwareIds")
    override fun onCreate() {
        super.onCreate()
        // Koin is started before the SDK setup. startKoin throws if a
        // Koin application is already running, so this must happen once per process.
        startKoin {
            androidContext(this@BelsarelApp)
            modules(appModules)
        }
        enableCrashlytics()
        // Remote Config fetches made within an hour of the last successful one reuse the cached
        // values. The call is async and is not awaited.
        Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 3600 })
        Zendesk.INSTANCE.init(this, getString(R.string.zendesk_url), getString(R.string.zendesk_app_id), getString(R.string.zendesk_client_id))
        // Support takes the already-initialised Zendesk instance, so this must follow the Zendesk
        // init above.
        Support.INSTANCE.init(Zendesk.INSTANCE)
        ZopimChat.init(getString(R.string.zendesk_zopim_chat_id))
        Chat.INSTANCE.init(this, getString(R.string.zendesk_account_key))
        // Initialisation runs asynchronously. Both callbacks only log, so a failure here does not
        // stop startup.
        zendesk.android.Zendesk.initialize(
            this,
            getString(R.string.zendesk_channel_key),
            { Log.i(TAG, "Zendesk messaging initialised") },
            { Log.e(TAG, "Zendesk messaging failed to initialise", it) },
            DefaultMessagingFactory()
        )
        // Assigned once per process. Every later read of ObjectBox.store depends on this having
        // run.
        ObjectBox.store = try {
            MyObjectBox.builder()
                .androidContext(applicationContext)
                .build()
        } catch (e: DbSchemaException) {
            // Schema no longer matches: wipe the local store files and build it again
            BoxStore.deleteAllFiles(applicationContext, null)
            // If this second build also fails, the exception is not caught and startup fails.
            MyObjectBox.builder()
                .androidContext(applicationContext)
                .build()
        }
        Log.i(TAG, "光  ----------- Init Periodic Workers ---------------  光")
        WorkManager.getInstance(this).apply {
            // KEEP leaves an already-scheduled job with this name untouched, so a changed interval
            // here only applies where the job is not yet queued. The 4-hour period with a 1-hour
            // flex lets a run happen in roughly the last hour of each 4-hour window.
            enqueueUniquePeriodicWork(
                "AuthenticationWork",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(AuthenticationWorker::class.java, 4, TimeUnit.HOURS, 1, TimeUnit.HOURS).build()
            )
            // Fifteen minutes is WorkManager's minimum periodic interval. The 5-minute flex places
            // each run in the final 5 minutes of the period.
            enqueueUniquePeriodicWork(
                "TrackingSyncWork",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(TrackingSyncWorker::class.java, 15, TimeUnit.MINUTES, 5, TimeUnit.MINUTES).build()
            )

            // Hourly job that may run in the final 15 minutes of each hour-long window.
            enqueueUniquePeriodicWork(
                "CourseUpdateWork",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(CourseUpdateWorker::class.java, 60, TimeUnit.MINUTES, 15, TimeUnit.MINUTES).build()
            )

            enqueueUniquePeriodicWork(
                "ScheduleExamSyncLocallyDoneWork",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(ScheduleExamSyncLocallyDoneExamsWorker::class.java, 60, TimeUnit.MINUTES, 15, TimeUnit.MINUTES).build()
            )
        }
    }

    private companion object {
        const val TAG = "BelsarelApp"
    }
}
