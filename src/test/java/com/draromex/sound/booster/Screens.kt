package com.draromex.sound.booster

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.draromex.soundbooster.volumeboost.R
import com.draromex.sound.booster.service.VolumeBoostService
import com.draromex.sound.booster.views.activities.MainActivity
import com.draromex.sound.booster.views.custom.InnerCircleBar
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import utils.PrefUtils
import java.time.Duration

/** Starts the app's main screen as after the splash: permissions granted, boost service running. */
class Screens {
    val app = RuntimeEnvironment.getApplication()
    val boost: ServiceController<VolumeBoostService>
    val controller: ActivityController<MainActivity>
    val activity: MainActivity

    init {
        PrefUtils.init(app)
        // Granted up front so the screens never stop for a permission prompt.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS
        )
        boost = Robolectric.buildService(VolumeBoostService::class.java).create()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // Lets the startup work the main screen posts run before any test acts.
        idle(1000)
    }

    inline fun <reified T> fragment(): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().first()

    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A tap, past the screens' click debounce. */
    fun tap(view: View) {
        // Waits out the click debounce left by any earlier tap.
        idle(1000)
        view.performClick()
        idle(100)
    }

    /** Runs the start command the app last sent to a service of the given class. */
    fun nextStart(cls: Class<*>): Intent {
        while (true) {
            // Each read removes one recorded start; starts for other services are skipped, and
            // running out fails the test.
            val intent = shadowOf(app).nextStartedService ?: throw AssertionError("no start for $cls")
            if (intent.component?.className == cls.name) return intent
        }
    }

    /** Waits for work the screens hand to background threads. */
    fun waitFor(check: () -> Boolean) {
        // Up to 200 rounds of 10 ms looper time plus 10 ms real time, about two seconds, for work
        // on background threads.
        repeat(200) {
            if (check()) return
            idle(10)
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    /** Drags a knob around the centre of the drawn knob through the given angles (degrees, clockwise from 3 o'clock). */
    fun turn(bar: InnerCircleBar, vararg angles: Float) {
        fun event(action: Int, a: Float): MotionEvent {
            val r = Math.toRadians(a.toDouble())
            val t = SystemClock.uptimeMillis()
            // Points sit 50 px from the view's centre. Screen y grows downward, so angles run
            // clockwise and 90° lies straight below the centre.
            return MotionEvent.obtain(t, t, action, bar.width / 2f + 50 * Math.cos(r).toFloat(), bar.height / 2f + 50 * Math.sin(r).toFloat(), 0)
        }
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, angles[0]))
        angles.drop(1).forEach { bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, it)) }
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_UP, angles.last()))
        idle(100)
    }
}

/** The percentage the boost notification shows. */
fun boostNotificationText(service: VolumeBoostService): String {
    val app = RuntimeEnvironment.getApplication()
    val views = shadowOf(service).lastForegroundNotification.contentView
    // The notification's remote views are inflated into a throwaway parent so the percentage text
    // can be read.
    return views.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.txv_layout_notification__boost).text.toString()
}
