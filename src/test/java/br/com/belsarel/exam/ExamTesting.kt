package br.com.belsarel.exam

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import br.com.belsarel.testing.AppRule
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

val examSeed = File("stubs/server/seeds/exams.json")

fun ComposeTestRule.waitFor(text: String) = try {
    waitUntil(5000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
} catch (e: Throwable) {
    throw AssertionError("'$text' not among ${texts()}", e)
}

/** Every text on screen (for failure messages). */
fun ComposeTestRule.texts() = runCatching {
    onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
}.getOrElse { listOf(it.toString()) }

fun ComposeTestRule.click(text: String) {
    onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    waitForIdle()
}

/** Runs the main looper until [condition] holds (background calls answer meanwhile). */
fun until(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The dialog shown last: its message, and a click on its positive button. */
fun latestDialog() = (ShadowDialog.getLatestDialog() as AlertDialog)

fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

fun AlertDialog.confirm() {
    getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The activity started next (oldest not yet taken). */
fun started(): Intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity

inline fun <reified A : Activity> launchStarted(): ActivityScenario<A> =
    started().let { check(it.component?.className == A::class.java.name) { it.toString() }; ActivityScenario.launch(it) }

fun AppRule.exams() = store.boxFor(br.com.belsarel.data.classroom.exam.Exam::class.java).all
