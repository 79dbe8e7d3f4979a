/*
 * Drives the mandir tab with taps and a simulated clock, and checks its animations and the sounds
 * it starts. Setup gives every raw sound a 2 s duration and starts recording players before the
 * activity launches, since only players created after recording begins are collected. Most tests
 * first open the doors, because the bell, dock and actions are checked only after that. Sounds are
 * checked through the recorded players filtered by raw id. The fragment's private DevotionalAudio
 * is reached by reflection to inspect or replace its executor, SoundPool and tone track.
 */
package com.bridedor.mata.app

import android.media.AudioTrack
import android.media.MediaPlayer
import android.media.SoundPool
import android.view.View
import com.bridedor.mata.app.databinding.FragmentMandirBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MandirFragmentTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var fragment: MandirFragment
    private lateinit var ui: FragmentMandirBinding
    private lateinit var players: List<MediaPlayer>

    @Before
    fun openMandirTab() {
        // Animation frames then follow the looper's clock instead of running to their end at once.
        ShadowChoreographer.setPaused(true)
        // The 2 s length sets when the shankh's sound ends in the timing test.
        knowRawSounds(2_000)
        players = recordPlayers()
        controller = launchMainActivity()
        activity = controller.get()
        activity.selectTab(R.id.nav_mandir)
        fragment = activity.shownFragment() as MandirFragment
        ui = FragmentMandirBinding.bind(fragment.requireView())
    }

    /**
     * By the first test, 700 ms is mid-swing and 1,600 ms is past the swing and the reveal.
     */
    private fun openDoors() {
        ui.doorsContainer.performClick()
        idle(1_600)
    }

    /**
     * Read on each call, so it returns whatever DevotionalAudio the fragment holds at that moment.
     */
    private fun audio(): DevotionalAudio = fragment.field("audio")

    @Test
    fun tappingDoorsSwingsThemOpenThenShowsBellAndDockAndRingsBell() {
        assertEquals(View.GONE, ui.devotionalDock.visibility)
        ui.doorRight.performClick()
        idle(700)
        assertTrue(ui.doorLeft.rotationY < 0f && ui.doorRight.rotationY > 0f)
        // The bell waits for the swing to finish, so no bell player exists yet 700 ms in.
        assertTrue(players.of(R.raw.bell).isEmpty())

        idle(900)
        assertEquals(View.GONE, ui.doorsContainer.visibility)
        assertEquals(View.VISIBLE, ui.hangingBell.visibility)
        assertEquals(View.VISIBLE, ui.devotionalDock.visibility)
        // The dock must have faded in fully, not just be visible.
        assertEquals(1f, ui.devotionalDock.alpha)
        assertTrue(players.of(R.raw.bell).single().isStarted())
    }

    @Test
    fun bellRingsAndSwingsFromHangingBellAndFromDock() {
        openDoors()
        // The extra second lets the opening bell's swing settle before rotation is checked.
        idle(1_000)
        for (bell in listOf(ui.hangingBell, ui.actionRingBell)) {
            // Counted fresh before each tap, so each check covers only the player that tap made.
            // The SoundPool never reports the bell loaded in this test, so every ring goes through
            // a new MediaPlayer.
            val rung = players.of(R.raw.bell).size
            bell.performClick()
            idle(200)
            assertEquals(rung + 1, players.of(R.raw.bell).size)
            assertTrue(players.of(R.raw.bell).last().isStarted())
            // The bell is off centre 200 ms after a tap and back at rest within 2 s.
            assertNotEquals(0f, ui.hangingBell.rotation)
            idle(2_000)
            assertEquals(0f, ui.hangingBell.rotation)
        }
    }

    @Test
    fun shankhShowsOverlayWithRipplesAndSecondTapStopsIt() {
        openDoors()
        ui.actionBlowShankh.performClick()
        idle(700)
        assertEquals(View.VISIBLE, ui.shankhContainer.visibility)
        // While blowing, the label shows its stop wording.
        assertEquals("शंख रोकें", ui.shankhActionLabel.text.toString())
        assertTrue(ui.shankhRipple1.alpha > 0f && ui.shankhRipple2.alpha > 0f)
        val shankh = players.of(R.raw.shankh).single()
        assertTrue(shankh.isStarted())

        ui.shankhContainer.performClick()
        // The label and the player change at once on the second tap. Only the overlay's hiding
        // waits, up to 500 ms.
        assertEquals("शंख", ui.shankhActionLabel.text.toString())
        assertFalse(shankh.isStarted())
        idle(500)
        assertEquals(View.GONE, ui.shankhContainer.visibility)
    }

    /**
     * A tap during the swing must not start a second opening, so the bell rings once.
     */
    @Test
    fun secondTapDuringDoorSwingRingsBellOnce() {
        ui.doorLeft.performClick()
        idle(500)
        ui.doorLeft.performClick()
        idle(2_000)
        assertEquals(View.GONE, ui.doorsContainer.visibility)
        assertEquals(1, players.of(R.raw.bell).size)
    }

    @Test
    fun shankhBlownAgainRightAfterStopKeepsOverlayAndLeavesNoRippleRunning() {
        // Blow, stop and blow again within 200 ms. After 1.5 s the overlay must still be up, so
        // the hide from the stop must not hide the new blow.
        openDoors()
        ui.actionBlowShankh.performClick()
        idle(100)
        ui.actionBlowShankh.performClick()
        idle(100)
        ui.actionBlowShankh.performClick()
        idle(1_500)
        assertEquals(View.VISIBLE, ui.shankhContainer.visibility)

        // The fourth tap stops the shankh. 300 ms later every ripple must rest at scale 1 and
        // alpha 0, so no ripple from an earlier blow keeps animating.
        ui.actionBlowShankh.performClick()
        idle(300)
        for (ripple in listOf(ui.shankhRipple1, ui.shankhRipple2, ui.shankhRipple3)) {
            assertEquals(1f, ripple.scaleX)
            assertEquals(0f, ripple.alpha)
        }
    }

    @Test
    fun shankhHidesWhenItsSoundEndsOrAfterThirteenAndAHalfSeconds() {
        openDoors()
        ui.actionBlowShankh.performClick()
        // At 2,050 ms the 2 s sound has ended, which resets the label; the overlay is gone 500 ms
        // after that.
        idle(2_050)
        assertEquals("शंख", ui.shankhActionLabel.text.toString())
        idle(500)
        assertEquals(View.GONE, ui.shankhContainer.visibility)

        // A 60 s sound outlasts the cap, so here the hide comes from the 13.5 s limit: still shown
        // at 13 s, hidden by 14.1 s.
        knowRawSounds(60_000)
        ui.actionBlowShankh.performClick()
        idle(13_000)
        assertEquals(View.VISIBLE, ui.shankhContainer.visibility)
        idle(1_100)
        assertEquals("शंख", ui.shankhActionLabel.text.toString())
        assertEquals(View.GONE, ui.shankhContainer.visibility)
    }

    @Test
    fun aartiToggleCirclesThaliAndLoopsSoundUntilStopped() {
        openDoors()
        ui.actionPerformAarti.performClick()
        idle(500)
        assertEquals("आरती रोकें", ui.aartiActionLabel.text.toString())
        assertEquals(View.VISIBLE, ui.aartiThali.visibility)
        val aarti = players.of(R.raw.aarti).single()
        // The aarti player must be set to loop, not just started.
        assertTrue(aarti.isStarted() && aarti.isLooping)
        val before = ui.aartiThali.translationX to ui.aartiThali.translationY
        idle(1_000)
        // The thali's offset changes over a second, so it is moving.
        assertNotEquals(before, ui.aartiThali.translationX to ui.aartiThali.translationY)

        ui.actionPerformAarti.performClick()
        assertEquals("आरती", ui.aartiActionLabel.text.toString())
        // The player stops at once on the second tap; the thali is hidden within 500 ms.
        assertFalse(aarti.isStarted())
        idle(500)
        assertEquals(View.GONE, ui.aartiThali.visibility)
    }

    @Test
    @Config(shadows = [ShortWritingAudioTrack::class])
    fun aartiRestartedWhileItsFallbackToneIsBuiltPlaysOneToneAndReleasesItOnStop() {
        val app = RuntimeEnvironment.getApplication()
        // Playing the aarti resource throws, which forces the synthesized fallback tone.
        ShadowMediaPlayer.addException(
            DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.aarti}"), IOException())
        val tones = mutableSetOf<AudioTrack>()
        // The fallback tones are built on the pool only once the taps below are done, and each
        // task's tone is noted as it ends.
        val gate = CountDownLatch(1)
        // One thread, whose first task blocks on the gate, so tone tasks queued by the taps run
        // only after all three taps. afterExecute records the tone field after each task,
        // collecting every tone that existed.
        val pool = object : ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue()) {
            override fun afterExecute(r: Runnable?, t: Throwable?) {
                audio().field<AudioTrack?>("aartiSynthTrack")?.let { tones.add(it) }
            }
        }.apply { execute { gate.await() } }
        // Swapped in before the doors open, so every aarti tap uses this pool.
        DevotionalAudio::class.java.getDeclaredField("executor").apply { isAccessible = true }.set(audio(), pool)
        openDoors()

        // By the toggle behaviour, three taps mean start, stop and start, all queued before any
        // tone is built.
        repeat(3) { ui.actionPerformAarti.performClick() }
        gate.countDown()
        pool.shutdown()
        pool.awaitTermination(10, TimeUnit.SECONDS)
        // Only one of the recorded tones may be playing after the restart.
        assertEquals(1, tones.count { it.playState == AudioTrack.PLAYSTATE_PLAYING })
        ui.actionPerformAarti.performClick()
        // The stop tap must release every recorded tone; a released AudioTrack reports
        // STATE_UNINITIALIZED.
        assertTrue(tones.all { it.state == AudioTrack.STATE_UNINITIALIZED })
    }

    @Test
    fun flowerShowerAddsTwentyFourPetalsThatAreRemovedWhenTheyLand() {
        openDoors()
        ui.actionFlowerShower.performClick()
        // All 24 petals are added during the tap itself.
        assertEquals(24, ui.flowerContainer.childCount)
        // A fall lasts 1.5 to 2.7 s.
        idle(2_800)
        assertEquals(0, ui.flowerContainer.childCount)
    }

    @Test
    fun leavingScreenStopsAartiAndShankhAndLeavingTabReleasesAudio() {
        openDoors()
        ui.actionPerformAarti.performClick()
        ui.actionBlowShankh.performClick()
        val audio = audio()

        // Pausing and stopping the activity ends both sounds and resets both labels, yet the
        // executor stays alive.
        controller.pause().stop()
        assertEquals("आरती", ui.aartiActionLabel.text.toString())
        assertEquals("शंख", ui.shankhActionLabel.text.toString())
        assertFalse(players.of(R.raw.aarti).single().isStarted())
        assertFalse(players.of(R.raw.shankh).single().isStarted())
        assertFalse(audio.field<ExecutorService>("executor").isShutdown)

        controller.start().resume()
        // Only leaving the tab shuts the executor down.
        activity.selectTab(R.id.nav_history)
        assertTrue(audio.field<ExecutorService>("executor").isShutdown)
    }

    @Test
    fun bellPlaysThroughMediaPlayerUntilSoundPoolReportsItLoaded() {
        openDoors()
        val pool = audio().field<SoundPool>("soundPool")
        // The bell that sounds when the doors open goes through a MediaPlayer, since the SoundPool
        // has not yet reported the bell loaded.
        assertEquals(1, players.of(R.raw.bell).size)
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.bell))

        // Once loaded, the dock's bell plays from the SoundPool and makes no new MediaPlayer.
        shadowOf(pool).notifyResourceLoaded(R.raw.bell, true)
        ui.actionRingBell.performClick()

        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.bell))
        assertEquals(1, players.of(R.raw.bell).size)
    }

    @Test
    fun repeatedAartiStartIsIgnoredUntilStopped() {
        // Called directly, without opening the doors. A second start while the aarti runs makes no
        // new player; after a stop, a start makes a fresh one.
        val audio = audio()
        audio.startAarti()
        audio.startAarti()
        assertEquals(1, players.of(R.raw.aarti).size)

        audio.stopAarti()
        audio.startAarti()
        assertEquals(2, players.of(R.raw.aarti).size)
        assertTrue(players.of(R.raw.aarti).last().isStarted())
    }
}

/** Robolectric's AudioTrack drops 16-bit array writes; this one takes them whole, as a device does. */
@Implements(AudioTrack::class)
class ShortWritingAudioTrack : ShadowAudioTrack() {
    /**
     * Returning size tells AudioTrack that every sample in a 16-bit write was taken.
     */
    @Implementation
    protected fun native_write_short(data: ShortArray, offset: Int, size: Int, format: Int, blocking: Boolean) = size
}
