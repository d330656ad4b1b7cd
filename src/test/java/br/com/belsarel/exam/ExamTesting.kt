/*
 * Shared helpers for the exam tests: the seed file, the message and positive button of the last
 * shown AlertDialog, and a launcher that first checks the last started intent targets the expected
 * activity. There is also a reader for the exams held in the store.
 */
package br.com.belsarel.exam

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import br.com.belsarel.testing.AppRule
import br.com.belsarel.testing.started
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

val examSeed = File("stubs/server/seeds/exams.json")

/** The dialog shown last: its message, and a click on its positive button. */
fun latestDialog() = (ShadowDialog.getLatestDialog() as AlertDialog)

fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

fun AlertDialog.confirm() {
    getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Idling the main looper lets the click's posted work run before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle()
}

inline fun <reified A : Activity> launchStarted(): ActivityScenario<A> =
    started().let { check(it.component?.className == A::class.java.name) { it.toString() }; ActivityScenario.launch(it) }

fun AppRule.exams() = store.boxFor(br.com.belsarel.data.classroom.exam.Exam::class.java).all
