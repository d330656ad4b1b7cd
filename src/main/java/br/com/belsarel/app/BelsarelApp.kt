package br.com.belsarel.app

import ak.k_2

import android.annotation.SuppressLint
import android.app.Application

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import b0.m0_2

import br.com.belsarel.R
import br.com.belsarel.auth.login.login_interactors.worker.AuthenticationWorker
import br.com.belsarel.course_enrollment.course_interactors.workers.CourseUpdateWorker
import br.com.belsarel.discipline.discipline_enrollment.discipline_interactors.usecases.track_sync.worker.TrackingSyncWorker
import br.com.belsarel.schedule_exam_interactors.workers.ScheduleExamSyncLocallyDoneExamsWorker

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.zopim.android.sdk.api.ZopimChat

import ct.i_2

import e8.j_2

import e9.f_2

import hk.a_2

import io.objectbox.BoxStore
import io.objectbox.exception.DbSchemaException

import java.util.concurrent.TimeUnit

import ka0.l_2

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import ne.n_2

import o8.d_2

import org.koin.core.context.startKoin

import ot.HashUtils

import tu.c1_2

import u7.h_2

import x80.r_2

import xv.r0_2

import y20.p_2

import zendesk.chat.Chat
import zendesk.core.Zendesk
import zendesk.messaging.android.DefaultMessagingFactory
import zendesk.support.Support

class BelsarelApp : Application() {

    /**
     * Collection is switched on before the calls below run.
     */
    fun enableCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        a_2.i(this)
        u5.m_2.a_5.value
    }

    /**
     * The lint check on hardware identifiers is suppressed for this whole method.
     */
    @SuppressLint("HardwareIds")
    override fun onCreate() {
        // The platform requires super.onCreate to be called, and it runs before any setup here.
        super.onCreate()
        lr0.a_2.b = lr0.a_2.a
        // Koin is started before the reads below and before the SDK setup. startKoin throws if a
        // Koin application is already running, so this must happen once per process.
        startKoin(w6.a_2(this))
        // Each result is discarded, so these lines are kept only for what evaluating them does.
        // They run one after another on the main thread during startup.
        hr0.a_2.a_5.value
        vj0.a_2.a_5.value
        vs0.a_2.a_5.value
        ua0.a_2.a_5.value
        sr0.b_2.a_5.value
        nn.c_2.a_5.value
        wg.c_2.a_5.value
        HashUtils.a_5.value
        du.a_2.a_5.value
        c1_2.a_5.value
        r0_2.a_5.value
        hx.a_2.a_5.value
        uy.a_2.a_5.value
        h_2.a_5.value
        y7.e_2.a_5.value
        j8.a_2.a_5.value
        j_2.a_5.value
        h7.a_2.a_5.value
        l8.b_2.a_5.value
        d_2.a_5.value
        r8.c_2.a_5.value
        v8.a_2.a_5.value
        t8.a_2.a_5.value
        n9.a_2.a_5.value
        f_2.a_5.value
        b9.b_2.a_5.value
        l9.a_2.a_5.value
        j9.g_2.a_5.value
        da.b_2.a_5.value
        ka.a_2.a_5.value
        fa.h_2.a_5.value
        ha.c_2.a_5.value
        na.a_2.a_5.value
        lb.f_2.a_5.value
        tb.h_2.a_5.value
        wb.e_2.a_5.value
        zb.q_2.a_5.value
        ua.d_2.a_5.value
        ce.c_2.a_5.value
        n_2.a_5.value
        se.b_2.a_5.value
        ge.f_2.a_5.value
        ae.e_2.a_5.value
        te.b_2.a_5.value
        ye.b_2.a_5.value
        bg.b_2.a_5.value
        uf.b_2.a_5.value
        mf.b_2.a_5.value
        ba0.b_2.a_5.value
        na0.a_2.a_5.value
        ea0.b_2.a_5.value
        ga0.b_2.a_5.value
        l_2.a_5.value
        oa0.a_2.a_5.value
        d70.b_2.a_5.value
        z60.b_2.a_5.value
        b70.b_2.a_5.value
        w60.d_2.a_5.value
        k90.a_2.a_5.value
        g90.a_2.a_5.value
        i90.a_2.a_5.value
        e90.a_2.a_5.value
        r70.c_2.a_5.value
        j70.b_2.a_5.value
        n70.b_2.a_5.value
        p70.b_2.a_5.value
        h70.b_2.a_5.value
        l70.b_2.a_5.value
        x70.b_2.a_5.value
        d80.b_2.a_5.value
        k80.b_2.a_5.value
        o80.b_2.a_5.value
        a80.b_2.a_5.value
        u70.b_2.a_5.value
        g80.c_2.a_5.value
        r80.c_2.a_5.value
        t80.f_2.a_5.value
        r_2.a_5.value
        b90.m_2.a_5.value
        v80.h_2.a_5.value
        l90.a_2.a_5.value
        x6.c_2.a_5.value
        b7.b_2.a_5.value
        f7.a_2.a_5.value
        d7.a_2.a_5.value
        hj.c_2.a_5.value
        rk.a_2.a_5.value
        pj.m_2.a_5.value
        hn.b_2.a_5.value
        ck.a_2.a_5.value
        fk.d_2.a_5.value
        ik.a_2.a_5.value
        yk.a_2.a_5.value
        xl.a_2.a_5.value
        yh.b_2.a_5.value
        ii.a_2.a_5.value
        bi.g_2.a_5.value
        ei.e_2.a_5.value
        gi.a_2.a_5.value
        ki.a_2.a_5.value
        uj.e_2.a_5.value
        fm.c_2.a_5.value
        vm.a_2.a_5.value
        jm.b_2.a_5.value
        sm.a_2.a_5.value
        qm.a_2.a_5.value
        xm.a_2.a_5.value
        kj.b_2.a_5.value
        tk.a_2.a_5.value
        xj.d_2.a_5.value
        jk.a_2.a_5.value
        rl.a_2.a_5.value
        mj.b_2.a_5.value
        vk.a_2.a_5.value
        lk.a_2.a_5.value
        k_2.a_5.value
        mm.b_2.a_5.value
        xk.a_2.a_5.value
        om.c_2.a_5.value
        u20.j_2.a_5.value
        p_2.a_5.value
        g30.j_2.a_5.value
        n30.a_2.a_5.value
        z30.a_2.a_5.value
        c40.a_2.a_5.value
        rs.h_2.a_5.value
        i_2.a_5.value
        cp.k_2.a_5.value
        qp.a_2.a_5.value
        qq.a_2.a_5.value
        sd.b_2.a_5.value
        li0.a_2.a_5.value
        zh0.e_2.a_5.value
        di0.b_2.a_5.value
        ii0.a_2.a_5.value
        fi0.a_2.a_5.value
        ti0.a_2.a_5.value
        xi0.a_2.a_5.value
        pi0.c_2.a_5.value
        dg0.b_2.a_5.value
        cg0.a_2.a_5.value
        mg0.g_2.a_5.value
        gg0.f_2.a_5.value
        kg0.f_2.a_5.value
        qg0.a_2.a_5.value
        vg0.a_2.a_5.value
        zn.b_2.a_5.value
        bo.d_2.a_5.value
        go.b_2.a_5.value
        io.a_2.a_5.value
        lo.a_2.a_5.value
        mo.a_2.a_5.value
        yo0.b_2.a_5.value
        bp0.b_2.a_5.value
        fp0.a_2.a_5.value
        dp0.a_2.a_5.value
        nk.a_2.a_5.value
        jp0.c_2.a_5.value
        wp0.a_2.a_5.value
        lp0.f_2.a_5.value
        op0.f_2.a_5.value
        rp0.a_2.a_5.value
        eq0.a_2.a_5.value
        yp0.a_2.a_5.value
        gc0.c_2.a_5.value
        kc0.f_2.a_5.value
        rc0.a_2.a_5.value
        xh.a_2.a_5.value
        lc0.a_2.a_5.value
        pc0.f_2.a_5.value
        i60.a_2.a_5.value
        f60.i_2.a_5.value
        y50.l_2.a_5.value
        m60.a_2.a_5.value
        q50.c_2.a_5.value
        u50.l_2.a_5.value
        ro0.a_2.a_5.value
        go0.b_2.a_5.value
        to0.a_2.a_5.value
        io0.i_2.a_5.value
        mo0.f_2.a_5.value
        lo0.a_2.a_5.value
        aj0.b_2.a_5.value
        kj0.b_2.a_5.value
        dj0.f_2.a_5.value
        hj0.f_2.a_5.value
        pj0.a_2.a_5.value
        xm0.b_2.a_5.value
        xn0.g_2.a_5.value
        bo0.e_2.a_5.value
        do0.h_2.a_5.value
        zm0.a_2.a_5.value
        in0.a_2.a_5.value
        jl0.a_2.a_5.value
        pk0.b_2.a_5.value
        uk0.z_2.a_5.value
        sk0.b_2.a_5.value
        al0.l_2.a_5.value
        h6.d_2.a_5.value
        k6.c_2.a_5.value
        wn.e_2.a_5.value
        o50.p_2.a_5.value
        l6.a_2.a_5.value
        kk0.a_2.a_5.value
        bk0.b_2.a_5.value
        gk0.b_2.a_5.value
        ek0.b_2.a_5.value
        a50.d_2.a_5.value
        ph0.a_2.a_5.value
        ch0.b_2.a_5.value
        th0.a_2.a_5.value
        eh0.f_2.a_5.value
        lh0.h_2.a_5.value
        ih0.h_2.a_5.value
        mr0.b_2.a_5.value
        vr0.a_2.a_5.value
        j50.a_2.a_5.value
        enableCrashlytics()
        // The settings are applied asynchronously and the returned task is not waited on. Later
        // steps in onCreate can run before the settings take effect.
        Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings(m50.c_2.v))
        c50.h_2.a_5.value
        Zendesk.INSTANCE.init(this, getString(R.string.zendesk_url), getString(R.string.zendesk_app_id), getString(R.string.zendesk_client_id))
        // Support is initialised with Zendesk.INSTANCE, so it has to come after
        // Zendesk.INSTANCE.init.
        Support.INSTANCE.init(Zendesk.INSTANCE)
        ZopimChat.init(getString(R.string.zendesk_zopim_chat_id))
        Chat.INSTANCE.init(this, getString(R.string.zendesk_account_key))
        // This is the messaging SDK's own Zendesk class, separate from zendesk.core.Zendesk set up
        // above. It is initialised with its own channel key.
        zendesk.android.Zendesk.initialize(
            this,
            getString(R.string.zendesk_channel_key),
            rn0.a_2.a,
            rn0.b_2.a,
            DefaultMessagingFactory()
        )
        sn0.f_2.a_5.value
        un0.b_2.a_5.value
        uu0.f_2.b(this)
        r51.a_2.a(this)
        ts0.a_2.a_5.value
        or0.a_2.a_5.value
        dc0.e_2.a_5.value
        es0.a_2.a_5.value
        ks0.a_2.a_5.value
        xr0.d_2.a_5.value
        qs0.a_2.a_5.value
        ps0.f_2.a_5.value
        // The coroutine is started without being awaited, so it runs concurrently with the rest of
        // onCreate. GlobalScope ties it to the process, not to any component.
        GlobalScope.launch(block = w6.b_2(this, null))
        // A schema mismatch costs all locally stored ObjectBox data, since every file is deleted
        // before the rebuild. If the second build also throws, nothing catches it and application
        // startup fails.
        m0_2.a = try {
            nh.a_2.T()
                .androidContext(applicationContext)
                .build()
        } catch (e: DbSchemaException) {
            // Schema no longer matches: wipe the local store files and build it again
            BoxStore.deleteAllFiles(applicationContext, null)
            nh.a_2.T()
                .androidContext(applicationContext)
                .build()
        }
        gs0.b_2.i(this, "光  ----------- Init Periodic Workers ---------------  光")
        WorkManager.getInstance(this).apply {
            // With KEEP, an already enqueued work of the same unique name is left as it is and
            // this request is dropped. Changed intervals therefore reach existing installs only
            // after that work is cancelled or cleared.
            enqueueUniquePeriodicWork(
                "AuthenticationWork",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(AuthenticationWorker::class.java, 4, TimeUnit.HOURS, 1, TimeUnit.HOURS).build()
            )
            // Fifteen minutes is the shortest repeat interval WorkManager accepts, and five
            // minutes the shortest flex. Each run falls in the last five minutes of every
            // fifteen-minute period.
            enqueueUniquePeriodicWork(
                "TrackingSyncWork",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(TrackingSyncWorker::class.java, 15, TimeUnit.MINUTES, 5, TimeUnit.MINUTES).build()
            )

            // This runs once per 60-minute period, inside its final 15 minutes.
            enqueueUniquePeriodicWork(
                "CourseUpdateWork",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(CourseUpdateWorker::class.java, 60, TimeUnit.MINUTES, 15, TimeUnit.MINUTES).build()
            )

            // This uses the same 60/15-minute window as the course update, under its own unique
            // name, so the two are scheduled independently.
            enqueueUniquePeriodicWork(
                "ScheduleExamSyncLocallyDoneWork",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(ScheduleExamSyncLocallyDoneExamsWorker::class.java, 60, TimeUnit.MINUTES, 15, TimeUnit.MINUTES).build()
            )
        }
    }
}
