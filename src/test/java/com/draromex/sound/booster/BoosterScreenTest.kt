/*
 * Tests the booster screen's dial, presets, volume slider, music playback and spectrum meters
 * together with the boost and audio services. Each test starts from a fresh Screens and its
 * FragmentBooster, both taken in setUp. The boost service is reached through s.boost, so screen
 * state and service state are checked side by side. The three DeviceEffects shadows replace
 * Robolectric's equalizer, bass boost and virtualizer shadows for every test here. The private
 * spectrumEffect field is read or replaced by reflection so tests can drive the visualizer
 * directly.
 */
package com.draromex.sound.booster

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.media.audiofx.Visualizer
import android.net.Uri
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.utils.BitmapUtils
import com.draromex.sound.booster.service.AudioService
import com.draromex.sound.booster.views.custom.InnerCircleBar
import com.draromex.sound.booster.views.fragments.FragmentBoostAnim
import com.draromex.sound.booster.views.fragments.FragmentBooster
import com.draromex.sound.booster.views.fragments.FragmentEqualizer
import com.draromex.soundbooster.volumeboost.R
import dialog.ExitAppDialog
import dialog.PermissionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVisualizer
import utils.PrefUtils
import visualizer.SpectrumEffect
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceEqualizer::class, DeviceBassBoost::class, DeviceVirtualizer::class])
class BoosterScreenTest {
    private lateinit var s: Screens
    private lateinit var fb: FragmentBooster
    /**
     * Read through fb on every access, so it always matches the fragment held at that moment.
     */
    private val b get() = fb.mBinding
    private val service get() = s.boost.get()

    @Before
    fun setUp() {
        s = Screens()
        fb = s.fragment()
    }

    /**
     * Maps a boost percentage onto a 270° sweep that starts at 45°. For example, 0 % gives 45°, 50
     * % gives 180°, 75 % gives 247.5° and 100 % gives 315°.
     */
    private fun degreeFor(percent: Int) = percent / 100f * 270f + 45f

    @Test
    fun dialSetsBoostAndWarnsOnlyTheFirstTimeItReachesFifty() {
        // 45° is 0 %; three eighths of a turn clockwise reach 180°, 50 %.
        s.turn(b.imgBtnBooster.innerCircleBar, 180f, 225f, 260f, 300f, 315f)
        assertEquals(50, service.getBoostLevel())
        assertEquals("50%", boostNotificationText(service))
        val warning = ShadowDialog.getLatestDialog()
        assertTrue(warning.isShowing)
        warning.findViewById<android.view.View>(R.id.btn_text_button_ok).performClick()
        // Confirming the warning stores the flag that keeps it from being shown again.
        assertTrue(PrefUtils.getBoolean("KEY_WARNING_BOOSTER"))

        // Turns the dial back below 50 % and then past 50 % again.
        s.turn(b.imgBtnBooster.innerCircleBar, 0f, 315f, 260f)
        s.turn(b.imgBtnBooster.innerCircleBar, 260f, 315f, 350f)
        // The latest dialog is still the first warning, so crossing 50 % a second time showed
        // nothing new.
        assertSame(warning, ShadowDialog.getLatestDialog())
    }

    @Test
    fun presetRunsTheBoostAnimationThenSetsLevelDialAndIcon() {
        s.tap(b.ic75)
        // Four seconds of looper time cover the boost animation before the level is read.
        s.idle(4000)
        assertEquals(75, service.getBoostLevel())
        // 75 % maps to 247.5°, and the dial may be off by up to half a degree.
        assertEquals(degreeFor(75), b.imgBtnBooster.innerCircleBar.degree, 0.5f)
        val lit = BitmapUtils.loadBitmap(s.activity, R.drawable.ic_75_on)
        // Compares pixels against the lit 75 % icon, not drawable identity.
        assertTrue(((b.ic75 as ImageView).drawable as BitmapDrawable).bitmap.sameAs(lit))
    }

    @Test
    fun backOnTheBoostAnimationStopsTheAdThatFollows() {
        s.tap(b.ic50)
        // The back press arrives while the boost animation is still running.
        s.activity.onBackPressed()
        s.idle(4000)
        assertTrue(fb.isVisible)
        // Checks every dialog shown, not just the latest, so an exit dialog raised by that back
        // press would be caught.
        assertFalse(ShadowDialog.getShownDialogs().any { it is ExitAppDialog })
    }

    @Test
    fun recreatedScreensFinishTheBoostAndStillAskForPermissions() {
        s.tap(b.ic50)
        // Recreates in mid-animation. The restored activity must not keep an animation fragment
        // behind.
        s.controller.recreate()
        s.idle(4000)
        val main = s.controller.get()
        assertTrue(main.supportFragmentManager.fragments.none { it is FragmentBoostAnim })

        // From here on, the play button finds the audio permission missing.
        shadowOf(s.app).denyPermissions(android.Manifest.permission.READ_MEDIA_AUDIO)
        // Taken from the recreated activity, because b still reads the fragment from before
        // recreation.
        s.tap(main.supportFragmentManager.fragments.filterIsInstance<FragmentBooster>().first().mBinding.btnPlay)
        assertTrue(ShadowDialog.getLatestDialog() is PermissionDialog)
    }

    @Test
    fun dialMeasuresSquareAtTheSmallerSize() {
        val bar = InnerCircleBar(s.activity, null)
        // The width allows up to 500, but the height is fixed at 300. The bar takes the smaller
        // size so it stays square.
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        assertEquals(300, bar.measuredWidth)
        assertEquals(300, bar.measuredHeight)
    }

    @Test
    fun musicSliderFollowsOutsideChangesAndSetsTheStream() {
        val am = s.activity.getSystemService(AudioManager::class.java)
        val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Another app sets the volume; Android then rewrites its volume setting.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, max / 5, 0)
        s.app.contentResolver.notifyChange(Settings.System.getUriFor("volume_music_speaker"), null)
        // The slider shows volume as an integer percentage of the maximum. For example, with a
        // maximum of 15, volume 3 gives 3 * 100 / 15 = 20.
        s.waitFor { b.seekBar.getProgress() == (max / 5) * 100 / max }

        val bar = b.seekBar
        val t = android.os.SystemClock.uptimeMillis()
        // Pressing and releasing at the right edge sets the slider to its end, which must push the
        // stream to its maximum.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.width.toFloat(), 1f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.width.toFloat(), 1f, 0))
        s.waitFor { am.getStreamVolume(AudioManager.STREAM_MUSIC) == max }

        // The screen stops watching the volume once its view is gone.
        s.controller.pause().stop().destroy()
        // No observers left on the system settings URI means the screen unregistered the one it
        // had registered.
        assertTrue(shadowOf(s.app.contentResolver).getContentObservers(Settings.System.CONTENT_URI).isEmpty())
    }

    @Test
    fun notificationStepsMoveTheDial() {
        // Sets 20 % directly on the service, so the step starts from a known level.
        service.setBoostLevelAndRefresh(20)
        // Delivers the notification's up action to the same service as a new start command.
        s.boost.withIntent(Intent(s.app, service.javaClass).setAction("notification_up")).startCommand(0, 1)
        s.idle(1000)
        // One up step moves 20 % to 25 %, and the dial follows to 112.5°.
        assertEquals(degreeFor(25), b.imgBtnBooster.innerCircleBar.degree, 0.5f)
        assertEquals("25%", boostNotificationText(service))
    }

    @Test
    fun pickedMusicPlaysLoopsAndIsControlledFromScreenAndNotification() {
        val tone = TestAudio.wav(s.app.cacheDir, "tone.wav", 100)
        s.tap(b.btnPlay)
        // The play button asks the system picker for any audio file.
        val pick = shadowOf(s.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("audio/*", pick.intent.type)
        shadowOf(s.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(tone)))
        // Robolectric only records service starts, so the service is built here from the intent
        // the screen started.
        val audioController = Robolectric.buildService(AudioService::class.java, s.nextStart(AudioService::class.java))
            .create().startCommand(0, 1)
        val audio = audioController.get()
        s.idle(500)
        s.idle(1500)
        // Still playing after three times the half-second tone: it loops.
        assertTrue(audio.isPlaying())
        assertNotNull(b.animationView.composition) // the built-in theme's wave
        assertEquals(TestAudio.TITLE, b.titleLabel.text.toString())
        assertEquals(TestAudio.ARTIST, b.titleText.text.toString())

        // The LED meters follow what the output plays: the tone, then silence.
        val effect = FragmentBooster::class.java.getDeclaredField("spectrumEffect")
            .apply { isAccessible = true }.get(fb) as SpectrumEffect
        // Feeding the tone into the shadow visualizer must lift the left meter above 0.3 within
        // 300 ms.
        TestAudio.feed(Shadow.extract(effect.visualizer), tone)
        s.idle(300)
        assertTrue(b.imgBoosterLedVisualizerLeft.level > 0.3f)
        TestAudio.feed(Shadow.extract(effect.visualizer), TestAudio.wav(s.app.cacheDir, "silence.wav", 0))
        s.idle(300)
        // Silence must bring the meter all the way to 0, not just below its earlier level.
        assertEquals(0f, b.imgBoosterLedVisualizerLeft.level, 0f)
        // Each resume or play event restarts the meters; they still read ten frames a second.
        var frames = 0
        // Replaces the visualizer's source with a counter, so each waveform read counts as one
        // frame.
        Shadow.extract<ShadowVisualizer>(effect.visualizer).setSource(object : ShadowVisualizer.VisualizerSource {
            override fun getWaveForm(waveform: ByteArray): Int { frames++; return Visualizer.SUCCESS }
        })
        // A second start right after the first must not add another polling loop.
        fb.startVisualizer(); fb.startVisualizer()
        s.idle(1000)
        // At ten frames a second, one second can hold up to eleven reads when a read falls on each
        // end.
        assertTrue("$frames frames", frames <= 11)

        s.tap(b.icPauseMusic)
        // The pause tap only issues a service start. It is handed here to the running service with
        // start id 2.
        audioController.withIntent(s.nextStart(AudioService::class.java)).startCommand(0, 2)
        s.idle(100)
        assertFalse(audio.isPlaying())

        val actions = shadowOf(audio).lastForegroundNotification.actions
        // The first notification action resumes playback.
        actions[0].actionIntent.send()
        s.idle(100)
        assertTrue(audio.isPlaying())
        // The second action stops the music. The title reverts and the service is stopped.
        actions[1].actionIntent.send()
        s.idle(100)
        assertEquals(s.activity.getString(R.string.click_to_choose_music), b.titleLabel.text.toString())
        assertEquals(AudioService::class.java.name, shadowOf(s.app).nextStoppedService.component?.className)
        audioController.destroy()

        // A document its provider can't open: the toast, and the screen stays.
        s.tap(b.btnPlay)
        val unreadable = Uri.parse("content://provider/document/1")
        // Any attempt to open this URI throws FileNotFoundException.
        shadowOf(s.app.contentResolver).registerInputStreamSupplier(unreadable) { throw FileNotFoundException(unreadable.toString()) }
        shadowOf(s.activity).receiveResult(shadowOf(s.activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(unreadable))
        assertEquals(s.activity.getString(R.string.message_no_audio), ShadowToast.getTextOfLatestToast())
        // The failure is reported by the toast alone, and the fragment stays attached.
        assertTrue(fb.isAdded)
    }

    @Test
    fun visualizerThatCannotBeEnabledLeavesTheScreenRunning() {
        val effect = SpectrumEffect(s.activity, 100)
        // A visualizer in the uninitialized state cannot be enabled.
        Shadow.extract<ShadowVisualizer>(effect.visualizer).setState(Visualizer.STATE_UNINITIALIZED)
        // Swaps the effect into the fragment's private field so startVisualizer uses it.
        FragmentBooster::class.java.getDeclaredField("spectrumEffect").apply { isAccessible = true }.set(fb, effect)
        fb.startVisualizer()
        s.idle(300)
        // Still attached after 300 ms of looper time, so the failed enable did not bring the
        // screen down.
        assertTrue(fb.isAdded)
    }

    @Test
    fun equalizerButtonOpensTheEqualizer() {
        s.tap(b.lnlEqualizer)
        // Half a second of looper time lets the fragment transaction run.
        s.idle(500)
        assertTrue(s.activity.supportFragmentManager.fragments.any { it is FragmentEqualizer })
    }
}
