/*
 * Drives a single manual launch under Robolectric, with native graphics on a 360x640 dp xhdpi
 * screen. The run prints the boot state and the four periodic works, and is skipped unless an
 * activity class is given. It then optionally signs in from the seed, builds the intent from the
 * extras JSON and idles the main looper. Finally it draws the decor view to a PNG and walks views
 * and Compose semantics for visible text.
 */
package br.com.belsarel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkManager
import br.com.belsarel.data.ObjectBox
import br.com.belsarel.testing.AppRule
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import java.io.Serializable
import org.junit.Assume.assumeTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: the start command. Robolectric boots the app from its manifest (BelsarelApp); this starts the backend
 * stand-in with the seed file, signs in the seed's first token's user on the device, launches the activity with the
 * intent extras given as JSON, lets it settle, writes target/launch/<Activity>.png and prints the texts it shows.
 *   mvn -q test -Dtest=Launch -Dactivity=<class> [-Dseed=<file>] [-Dextras='{"KEY": {"@class": "<parcel>", ...}}']
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launch {
    private val seed = System.getProperty("seed")?.takeIf { it.isNotBlank() }?.let(::File)

    @get:Rule val app = AppRule(seed, cancelWork = false)

    @Test
    fun launch() {
        // get() blocks on each query; a name with nothing enqueued shows an empty list.
        val works = listOf("AuthenticationWork", "TrackingSyncWork", "CourseUpdateWork", "ScheduleExamSyncLocallyDoneWork")
            .map { it + ": " + WorkManager.getInstance(app.context).getWorkInfosForUniqueWork(it).get().map { w -> w.state } }
        println("app booted; Koin started: ${GlobalContext.getOrNull() != null}; store open: ${!ObjectBox.store.isClosed}; periodic works: $works")
        val activityClass = System.getProperty("activity")
        // An assumption failure marks the run skipped, not failed, after the boot line is already
        // printed.
        assumeTrue("pass -Dactivity=<class> to launch", !activityClass.isNullOrBlank())
        // Only the first entry of the seed's tokens object is used, key as token and value as
        // user; without a seed or an entry, no one is signed in.
        seed?.let { JsonParser.parseString(it.readText()).asJsonObject.getAsJsonObject("tokens") }
            ?.entrySet()?.firstOrNull()?.let { (token, user) -> app.signIn(user.asString, token) }
        val intent = Intent(app.context, Class.forName(activityClass))
        System.getProperty("extras")?.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
            ?.entrySet()?.forEach { (key, value) ->
                when {
                    value.isJsonObject -> {
                        // @class is removed first so Gson does not look for a field of that name;
                        // the object is then built as that class.
                        val parcel = Gson().fromJson(value, Class.forName(value.asJsonObject.remove("@class").asString))
                        if (parcel is Parcelable) intent.putExtra(key, parcel) else intent.putExtra(key, parcel as Serializable)
                    }
                    // A JSON array or null value is not a primitive, so asJsonPrimitive throws.
                    value.asJsonPrimitive.isBoolean -> intent.putExtra(key, value.asBoolean)
                    // Numbers are read as Long and narrowed when they fit: 42 goes in as Int,
                    // 3000000000 stays Long, and 1.5 is truncated to 1.
                    value.asJsonPrimitive.isNumber -> intent.putExtra(key, value.asLong.let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it })
                    else -> intent.putExtra(key, value.asString)
                }
            }
        // Each settle round (50 by default) idles the main looper and then sleeps 100 ms, about 5
        // s in all by default, so work posted from other threads can land.
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            repeat(System.getProperty("settle", "50").toInt()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
            scenario.onActivity { activity ->
                val out = File("target/launch").apply { mkdirs() }
                val root = activity.window.decorView
                val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bmp))
                val png = File(out, activity.javaClass.simpleName + ".png")
                // PNG is lossless, so the quality argument has no effect; a rerun for the same
                // activity overwrites the file.
                png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
                val texts = mutableListOf<String>()
                collectTexts(root, texts)
                println("launched $activityClass -> ${png.absolutePath}\n" + texts.joinToString("\n") { "  $it" })
            }
        }
    }

    private fun collectTexts(v: View, out: MutableList<String>) {
        // A GONE or INVISIBLE view is skipped together with all its children.
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        // Compose content is not made of TextViews, so its text comes from the unmerged semantics
        // tree, one entry per node that carries text.
        if (v is RootForTest) collectSemantics(v.semanticsOwner.unmergedRootSemanticsNode, out)
        if (v is ViewGroup) for (i in 0 until v.childCount) collectTexts(v.getChildAt(i), out)
    }

    private fun collectSemantics(n: SemanticsNode, out: MutableList<String>) {
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }?.let { out += it }
        // Field contents are bracketed to tell them apart from plain text.
        n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += "[${it.text}]" }
        n.children.forEach { collectSemantics(it, out) }
    }
}
