/*
 * Base class for Robolectric screen tests. Subclasses launch activities with launch, drive them
 * with tap and answerDialog, and follow one screen into the next with next. useTestClock swaps
 * RxJava's computation and io schedulers before each test, and resetRx restores them afterwards.
 * Because JUnit makes a new instance per test, each test gets a new clock and an empty queue.
 * Storage is faked as well: an external dir and the app's uid let the all-files check run, with
 * access denied until grantAllFilesAccess.
 */
package xyz.veldenia.common

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.ui.intro.AppIntroActivity

/**
 * Runs screens the way the app joins them, under Robolectric. Rx timers (delays, click throttling)
 * run on a test clock that settle() moves on, so each tap after a settle counts; Rx background work
 * waits in a queue that settle() runs on the test thread.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ScreenTest {

    protected val app: Application = RuntimeEnvironment.getApplication()
    /** The app's own cache, as the component hands it to every screen. */
    protected val cache: LoggedInUserCache by lazy {
        // Injecting into an AppIntroActivity that is never launched only serves to reach the
        // component's cache. Being lazy, it reads the component when a test first uses cache.
        AppIntroActivity().also { EDFApplication.component.inject(it) }.loggedInUserCache
    }
    private val clock = TestScheduler()
    private val ioTasks = ConcurrentLinkedQueue<Runnable>()

    @Before
    fun useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Schedulers.from wraps the queue's add as an executor. io work is therefore only queued,
        // and it runs when runBackgroundWork polls it on the test thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { ioTasks.add(it) } }
        // Environment.isExternalStorageManager reads the first storage volume and the app's uid.
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
        // Every test starts without all-files access.
        setAllFilesAccess(AppOpsManager.MODE_ERRORED)
    }

    @After
    fun resetRx() {
        // Puts back the default schedulers, so later tests in the same JVM do not inherit these
        // handlers.
        RxJavaPlugins.reset()
    }

    /**
     * setup drives create, start and resume, and settle then runs whatever the screen queued while
     * starting.
     */
    protected fun <T : Activity> launch(activityClass: Class<T>, intent: Intent = Intent(app, activityClass)): T =
        Robolectric.buildActivity(activityClass, intent).setup().get().also { settle() }

    /** Lets background work and the main thread finish, with the clock two seconds on. */
    protected fun settle() {
        // Each round runs queued io work, moves the clock 100 ms and drains the main looper.
        // Twenty rounds add up to 2000 ms, past the 500 ms click throttle, and let chains of io,
        // timer and main-thread steps advance one hop per round.
        repeat(20) {
            runBackgroundWork()
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS)
            idle()
        }
    }

    protected fun runBackgroundWork() {
        // Tasks queued while the loop runs are polled by the same loop, so the queue is empty on
        // return.
        while (true) (ioTasks.poll() ?: return).run()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for work on threads of the app's own, such as the old mode's cipher worker. */
    protected fun waitFor(condition: () -> Boolean) {
        // Runs up to 500 rounds, each a settle and a 10 ms sleep. Real time passes only through
        // the sleeps, at least 5 s in all, before the assertion fails.
        repeat(500) {
            settle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("Timed out waiting")
    }

    /**
     * Starts a cipher screen on a named pipe, which holds its worker at the start until the pipe is
     * opened for writing; backs out with Yes, then lets the worker go: it must end without a next
     * screen and leave no partial output in its folder.
     */
    protected fun <T : Activity> cancellingEndsTheWorker(screen: Class<T>, outputDir: String, intentFor: (path: String) -> Intent) {
        val pipe = File(Environment.getExternalStorageDirectory(), "pipe.bin")
        // Exit code 0 from mkfifo is asserted, so the test needs a host that provides mkfifo.
        assertEquals(0, ProcessBuilder("mkfifo", pipe.path).start().waitFor())
        val controller = Robolectric.buildActivity(screen, intentFor(pipe.path)).setup()
        val worker = controller.get()
        // The back press must raise a confirmation dialog, and answering Yes must finish the
        // screen.
        worker.onBackPressed()
        assertTrue(latestDialog().isShowing)
        answerDialog()
        assertTrue(worker.isFinishing)
        // The screen is destroyed before the pipe is written, so the worker goes on only after its
        // screen is gone.
        controller.pause().stop().destroy()

        // Opening the pipe for writing releases the worker's blocked open. The close then gives it
        // end of file at once.
        FileOutputStream(pipe).close()
        // A thread counts as the worker while any stack frame's class name contains the screen's
        // name, which also matches its inner and lambda classes.
        waitFor { Thread.getAllStackTraces().values.none { trace -> trace.any { screen.name in it.className } } }
        assertNull(shadowOf(worker).nextStartedActivity)
        assertFalse(File(Environment.getExternalStorageDirectory(), "$outputDir/pipe.bin").exists())
    }

    /** Waits for the worker to open its next screen, checks which one, and starts it. */
    protected fun <T : Activity> next(worker: Activity, screen: Class<T>): T {
        // peek leaves the intent in place, and startedFrom then takes it.
        waitFor { shadowOf(worker).peekNextStartedActivity() != null }
        val intent = startedFrom(worker)
        assertEquals(screen.name, intent.component!!.className)
        return launch(screen, intent)
    }

        /**
         * performClick runs the listeners at once, and settle lets the throttled Rx click stream
         * and any work it starts finish.
         */
        protected fun tap(view: View) {
        view.performClick()
        settle()
    }

    /** Presses a button of the dialog on screen; its handler runs on the main thread. */
    protected fun answerDialog(button: Int = AlertDialog.BUTTON_POSITIVE) {
        latestDialog().getButton(button).performClick()
        idle()
    }

    /**
     * The cast fails if the latest dialog is not an AppCompat AlertDialog.
     */
    protected fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    protected fun startedFrom(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    protected fun grantAllFilesAccess() = setAllFilesAccess(AppOpsManager.MODE_ALLOWED)

    /**
     * Sets the manage-external-storage app op for this uid and package, which the all-files check
     * consults.
     */
    private fun setAllFilesAccess(mode: Int) =
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode
        )
}
