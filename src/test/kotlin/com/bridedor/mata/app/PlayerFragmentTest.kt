/*
 * Exercises the player tab against the process-wide AudioController. Each test gives every raw
 * sound a 10 s duration and launches MainActivity, which opens on this tab. It then taps rows or
 * transport buttons and checks AudioController's index, playing flag and position, along with what
 * the rows, buttons and labels show. Time-based behaviour (the seek bar's ticker, restart on
 * previous, and moving on at a track's end) is driven by running the looper clock. Because
 * AudioController outlives the activity, the release after each test keeps one test's track from
 * leaking into the next.
 */
package com.bridedor.mata.app

import android.view.View
import android.widget.ImageView
import com.bridedor.mata.app.databinding.FragmentPlayerBinding
import com.bridedor.mata.app.databinding.ItemTrackBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayerFragmentTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var ui: FragmentPlayerBinding

    @Before
    fun launch() {
        knowRawSounds(10_000)
        controller = launchMainActivity()
        // No tab is selected, since the launcher already shows the player fragment.
        ui = FragmentPlayerBinding.bind(controller.get().shownFragment().requireView())
    }

    // AudioController is one object for the whole process, so each test starts from nothing loaded.
    @After
    fun releasePlayer() = AudioController.release()

    private fun row(i: Int) = ItemTrackBinding.bind(ui.tracksContainer.getChildAt(i))
    private fun shownDrawable(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun listShowsNumeralsAndFirstTitleWhileNothingIsLoaded() {
        // Assumes exactly four tracks, numbered one to four in Devanagari. With nothing loaded,
        // the header shows the first track's title and zero times.
        assertEquals(listOf("१", "२", "३", "४"), (0..3).map { row(it).trackNumberText.text.toString() })
        assertEquals(Tracks.all[0].title, ui.nowPlayingTitle.text.toString())
        assertEquals("0:00", ui.currentTime.text.toString())
        assertEquals("0:00", ui.totalTime.text.toString())
    }

    @Test
    fun tappingRowPlaysItThenPausesAndResumes() {
        row(2).root.performClick()

        assertEquals(2, AudioController.currentIndex)
        assertTrue(AudioController.isPlaying)
        // The playing row swaps its number for the playing icon and shows pause; the other rows
        // keep their number and the play icon.
        assertEquals(View.VISIBLE, row(2).trackPlayingIcon.visibility)
        assertEquals(View.GONE, row(2).trackNumberText.visibility)
        assertEquals(R.drawable.ic_pause, shownDrawable(row(2).trackActionIcon))
        assertEquals(View.VISIBLE, row(0).trackNumberText.visibility)
        assertEquals(View.GONE, row(0).trackPlayingIcon.visibility)
        assertEquals(R.drawable.ic_play_arrow, shownDrawable(row(0).trackActionIcon))
        assertEquals(R.drawable.ic_pause, shownDrawable(ui.btnPlayPause))
        assertEquals(R.drawable.ic_equalizer_gold, shownDrawable(ui.nowPlayingBadge))
        assertEquals(Tracks.all[2].title, ui.nowPlayingTitle.text.toString())

        // Tapping the row that is already playing pauses it without changing the index. The header
        // badge falls back from the equalizer to the audiotrack icon.
        row(2).root.performClick()
        assertEquals(2, AudioController.currentIndex)
        assertFalse(AudioController.isPlaying)
        assertEquals(R.drawable.ic_play_arrow, shownDrawable(row(2).trackActionIcon))
        assertEquals(R.drawable.ic_play_arrow, shownDrawable(ui.btnPlayPause))
        assertEquals(R.drawable.ic_audiotrack_gold, shownDrawable(ui.nowPlayingBadge))

        row(2).root.performClick()
        assertTrue(AudioController.isPlaying)
    }

    @Test
    fun playPauseButtonStartsFirstTrackWhenNothingIsLoadedThenPausesAndResumes() {
        // With nothing loaded, play/pause starts track 0. After that it only pauses and resumes
        // the same track.
        ui.btnPlayPause.performClick()
        assertEquals(0, AudioController.currentIndex)
        assertTrue(AudioController.isPlaying)

        ui.btnPlayPause.performClick()
        assertFalse(AudioController.isPlaying)
        ui.btnPlayPause.performClick()
        assertTrue(AudioController.isPlaying)
        assertEquals(0, AudioController.currentIndex)
    }

    @Test
    fun nextAndPreviousMoveOneTrackAndWrapAtBothEnds() {
        val visited = listOf(ui.btnNext, ui.btnPrevious, ui.btnNext, ui.btnNext, ui.btnPrevious).map {
            it.performClick()
            AudioController.currentIndex
        }
        // Next with nothing loaded starts at 0; previous from 0 wraps to the last; next from it to 0.
        assertEquals(listOf(0, 3, 0, 1, 0), visited)
        assertTrue(AudioController.isPlaying)
    }

    /**
     * 3.5 s into a track, previous restarts that track rather than going back one: the index stays
     * 1 and the position drops under a second.
     */
    @Test
    fun previousMoreThanThreeSecondsIntoTrackRestartsIt() {
        row(1).root.performClick()
        idle(3_500)

        ui.btnPrevious.performClick()
        idle()

        assertEquals(1, AudioController.currentIndex)
        assertTrue(AudioController.position < 1_000)
        assertTrue(AudioController.isPlaying)
    }

    @Test
    fun trackThatCannotBePlayedShowsAudioMissingToast() {
        // Clears the durations set in setup, so the chalisa sound can be left out and fail to
        // play. The test relies on row 2 holding that track.
        ShadowMediaPlayer.resetStaticState()
        knowRawSounds(10_000, "chalisa")
        val missing = controller.get().getString(R.string.audio_missing)

        row(2).root.performClick()
        assertEquals(missing, ShadowToast.getTextOfLatestToast())
        // A failed play shows the toast and leaves nothing loaded.
        assertEquals(-1, AudioController.currentIndex)

        // Row 1 plays without a toast; next then reaches the missing track again, which is the
        // second toast.
        row(1).root.performClick()
        ui.btnNext.performClick()
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals(missing, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun seekBarFollowsPlaybackAndDraggingSeeksOnRelease() {
        row(0).root.performClick()
        idle(2_100)
        // The bar's maximum is the track's 10,000 ms length. The labels show minutes and seconds.
        assertEquals(10_000, ui.seekBar.max)
        assertTrue(ui.seekBar.progress >= 2_000)
        assertEquals("0:02", ui.currentTime.text.toString())
        assertEquals("0:10", ui.totalTime.text.toString())

        val drag = shadowOf(ui.seekBar).onSeekBarChangeListener
        drag.onStartTrackingTouch(ui.seekBar)
        ui.seekBar.progress = 7_000
        drag.onProgressChanged(ui.seekBar, 7_000, true)
        idle(600)
        // While the thumb is held, the ticker leaves it and the labels where the user put them.
        assertEquals(7_000, ui.seekBar.progress)
        assertEquals("0:07", ui.currentTime.text.toString())
        // While the thumb is held, the player has not moved; it is still near its 2 s mark.
        assertTrue(AudioController.position < 3_000)

        drag.onStopTrackingTouch(ui.seekBar)
        idle()
        // The seek happens on release. The range allows for the little time that idle moves the
        // clock on.
        assertTrue(AudioController.position in 7_000..7_100)
    }

    @Test
    fun finishedTrackStartsTheNextAndTheLastWrapsToTheFirst() {
        row(2).root.performClick()

        // 10,050 ms is past the 10 s length, so completion moves on to the next track.
        idle(10_050)
        assertEquals(3, AudioController.currentIndex)
        assertTrue(AudioController.isPlaying)
        assertEquals(Tracks.all[3].title, ui.nowPlayingTitle.text.toString())

        // From the last track, completion wraps to the first.
        idle(10_050)
        assertEquals(0, AudioController.currentIndex)
        assertTrue(AudioController.isPlaying)
    }

    @Test
    fun finishingMainActivityReleasesThePlayer() {
        row(1).root.performClick()

        // Finishing and then destroying the activity releases AudioController: nothing loaded,
        // nothing playing.
        controller.get().finish()
        controller.pause().stop().destroy()

        assertEquals(-1, AudioController.currentIndex)
        assertFalse(AudioController.isPlaying)
    }

    @Test
    fun playOutOfRangeReturnsFalseAndKeepsCurrentTrack() {
        row(1).root.performClick()

        // Both an index equal to the track count and -1 are refused, and the current track keeps
        // playing.
        assertFalse(AudioController.play(controller.get(), Tracks.all.size))
        assertFalse(AudioController.play(controller.get(), -1))
        assertEquals(1, AudioController.currentIndex)
        assertTrue(AudioController.isPlaying)
    }
}
