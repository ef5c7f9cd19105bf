/*
 * Runs the app under Robolectric with native graphics. It builds the launcher activity and lets
 * its main looper run. If that activity starts another screen, it builds that one next, and so on
 * until a screen starts nothing within the wait. The last screen's decor view is then walked for
 * visible, non-blank texts, which are printed, and drawn into a bitmap saved as a PNG. The intent
 * that settle returns is the only thing that keeps the loop going.
 */
package xyz.veldenia.common

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): runs the app in Robolectric from its launcher activity, follows the
 * screens it opens until it settles, then prints the screen reached with its texts and saves a
 * picture of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // If the package has no launcher entry, the loop never runs and activity stays null.
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            println("Opened ${activityClass.name}")
            intent = settle(activity)
        }
        println("Screen reached: ${activity!!.javaClass.name}")
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        // The width and height come from the layout that setup performed; createBitmap rejects a
        // zero size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        // The relative path resolves against the working directory, so that directory must already
        // contain target for the stream to open; PNG ignores the quality value.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
    }

    /** Runs the main thread for up to five seconds; returns the next screen asked for, if any. */
    private fun settle(activity: Activity): Intent? {
        // 100 rounds of 50 ms give the five seconds; the sleep gives posted or background work
        // time to reach the main looper before the next idle.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so each started screen is
            // followed once; return leaves settle from inside the lambda because repeat is inline.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun texts(view: View): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so a hidden group prunes
        // its whole subtree.
        !view.isShown -> emptyList()
        // Buttons and edit fields are TextViews too, so their labels and contents are collected.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
