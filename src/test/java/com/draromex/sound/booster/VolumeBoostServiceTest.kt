/*
 * Builds VolumeBoostService directly with Robolectric and checks how it turns a boost percentage
 * into loudness gain and notification text. It also checks how the notification buttons step the
 * level, how the service applies and releases its audio effects, and how saved equalizer settings
 * reach the equalizer at creation. The test subscribes itself to EventBus between setUp and
 * tearDown, so commands collects every EventBusModel command posted during one test.
 */
package com.draromex.sound.booster

import android.content.Intent
import android.media.audiofx.LoudnessEnhancer
import com.draromex.sound.booster.model.EventBusModel
import com.draromex.sound.booster.service.VolumeBoostService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import utils.PrefUtils

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceEqualizer::class, DeviceBassBoost::class, DeviceVirtualizer::class])
class VolumeBoostServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val commands = ArrayList<String>()

    @Subscribe
    fun onEvent(event: EventBusModel) {
        commands.add(event.command)
    }

    @Before
    fun setUp() {
        PrefUtils.init(app)
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * loudnessEnhancer is private, so reflection reads whichever enhancer the service holds at
     * that moment.
     */
    private fun enhancer(service: VolumeBoostService) = VolumeBoostService::class.java
        .getDeclaredField("loudnessEnhancer").apply { isAccessible = true }.get(service) as LoudnessEnhancer

    /**
     * Delivers an intent with the given action through onStartCommand, as a notification button
     * press would.
     */
    private fun send(controller: org.robolectric.android.controller.ServiceController<VolumeBoostService>, action: String) {
        controller.withIntent(Intent(app, VolumeBoostService::class.java).setAction(action)).startCommand(0, 1)
    }

    @Test
    fun boostPercentBecomesLoudnessGainAndNotificationText() {
        val service = Robolectric.buildService(VolumeBoostService::class.java).create().get()
        service.setBoostLevelAndRefresh(50)
        val first = enhancer(service)
        assertEquals(4000f, first.targetGain, 0f)
        service.setBoostLevelAndRefresh(75)
        // 0–100 % maps onto 0–8000 mB; the enhancer made for 50 % is released, not left adding 4000.
        assertEquals(6000f, enhancer(service).targetGain, 0f)
        // Any use of a released effect throws IllegalStateException, which is how release is
        // detected here and in the destroy test.
        assertThrows(IllegalStateException::class.java) { first.enabled }
        assertEquals(75, service.getBoostLevel())
        assertEquals("75%", boostNotificationText(service))
    }

    @Test
    fun destroyReleasesTheEffectsAndDropsTheInstance() {
        val controller = Robolectric.buildService(VolumeBoostService::class.java).create()
        val service = controller.get()
        val effects = listOf(enhancer(service), service.getEqualizer()!!)
        controller.destroy()
        effects.forEach { assertThrows(IllegalStateException::class.java) { it.enabled } }
        // Once the service is destroyed, the static instance no longer points at it.
        assertNotSame(service, VolumeBoostService.getInstance())
    }

    @Test
    fun notificationButtonsStepByFiveFloorAtZeroAndTellTheScreen() {
        val controller = Robolectric.buildService(VolumeBoostService::class.java).create()
        val service = controller.get()
        // Starting at 3, one step down stops at 0 rather than going to -2, and two steps up then
        // give 10.
        service.setBoostLevel(3)
        send(controller, "notification_down")
        assertEquals(0, service.getBoostLevel())
        send(controller, "notification_up")
        send(controller, "notification_up")
        assertEquals(10, service.getBoostLevel())
        assertEquals("10%", boostNotificationText(service))
        // Each of the three button presses posts exactly one reload command for the screen.
        assertEquals(List(3) { "on_reload_data_boost" }, commands)
    }

    @Test
    fun customPresetIsAppliedAgainWhenTheServiceStarts() {
        PrefUtils.putBoolean("equalizer_enable", true)
        PrefUtils.putInt("KEY_EQUALIZER_PRESET", -1)
        // With the switch on and preset -1, the service loads these five values at creation. They
        // are read back as offsets from the band minimum.
        PrefUtils.putString("key_equalizer_custom_preset_value", "[0,300,1500,2700,3000]")
        val eq = Robolectric.buildService(VolumeBoostService::class.java).create().get().getEqualizer()!!
        val min = eq.bandLevelRange[0]
        assertEquals(listOf(0, 300, 1500, 2700, 3000), (0 until 5).map { eq.getBandLevel(it.toShort()) - min })
    }

    @Test
    fun switchedOffEqualizerDropsBandChanges() {
        PrefUtils.putBoolean("equalizer_enable", false)
        val service = Robolectric.buildService(VolumeBoostService::class.java).create().get()
        val eq = service.getEqualizer()!!
        val before = eq.getBandLevel(0)
        // With the equalizer off, a band change of +500 is dropped and band 0 keeps its level.
        service.setEqualizerBand(0, (before + 500).toShort())
        assertFalse(eq.enabled)
        assertEquals(before, eq.getBandLevel(0))
    }
}
