package br.com.belsarel.testing

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/** Whether something on screen shows [text] ([substring]: within a longer text). */
fun ComposeTestRule.shown(text: String, substring: Boolean = false) =
    onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()

/** Waits (up to 5 s) until [text] shows ([substring]: within a longer text) or, with [gone], until nothing shows it. */
fun ComposeTestRule.waitFor(text: String, substring: Boolean = false, gone: Boolean = false) = try {
    waitUntil(5000) { shown(text, substring) != gone }
} catch (e: Throwable) {
    throw AssertionError("'$text' ${if (gone) "still" else "not"} among ${texts()}", e)
}

/** Every text on screen (for failure messages). */
fun ComposeTestRule.texts() = runCatching {
    onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
}.getOrElse { listOf(it.toString()) }

/**
 * Clicks the node showing [text] (with [icon], the node [text] describes) and lets the screen settle.
 * [await]: waits first until it shows (it may come with the stand-in's answer); of several texts showing it, the first is clicked.
 * [scroll]: when it is not composed yet, the list is scrolled to it first.
 */
fun ComposeTestRule.click(text: String, icon: Boolean = false, await: Boolean = false, scroll: Boolean = false) {
    fun nodes() = if (icon) onAllNodesWithContentDescription(text) else onAllNodesWithText(text)
    if (await) this.until { nodes().fetchSemanticsNodes().isNotEmpty() }
    if (scroll && nodes().fetchSemanticsNodes().isEmpty()) onNode(hasScrollAction()).performScrollToNode(hasText(text))
    val node = when {
        icon -> onNodeWithContentDescription(text)
        await -> onAllNodesWithText(text).onFirst()
        else -> onNodeWithText(text)
    }
    node.performSemanticsAction(SemanticsActions.OnClick)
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

/**
 * Waits (up to 5 s) until [condition] holds, letting the screen settle before each check: the main looper runs, where the
 * stand-in's answers resume the view models' coroutines.
 */
fun ComposeTestRule.until(condition: () -> Boolean) = waitUntil(5000) { waitForIdle(); condition() }

/** The activity started next (oldest not yet taken), null when none was (platform-typed, so callers may take it as either). */
fun started() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
