/*
 * Shows the track list, transport buttons and seek bar for the shared AudioController and keeps
 * them in step with it. onViewCreated builds one row per track and wires listeners. onStart
 * subscribes to state changes and starts a 500 ms progress ticker, and onStop undoes both.
 * refreshUi redraws icons and row highlights, while refreshProgress updates only the seek bar and
 * times.
 */
package com.bridedor.mata.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bridedor.mata.app.databinding.FragmentPlayerBinding
import com.bridedor.mata.app.databinding.ItemTrackBinding

class PlayerFragment : Fragment() {

    private var _binding: FragmentPlayerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, so callbacks that may run later read
     * _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Kept in Tracks.all order, so a row's position equals the track index AudioController uses.
     */
    private val trackBindings = mutableListOf<ItemTrackBinding>()
    /**
     * True while the thumb is dragged, so refreshProgress does not overwrite it.
     */
    private var userSeeking = false

    private val handler = Handler(Looper.getMainLooper())
    // Polls the playback position every 500 ms while the fragment is started.
    private val ticker = object : Runnable {
        override fun run() {
            refreshProgress()
            handler.postDelayed(this, 500)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTrackList()
        setupControls()
        setupSeekBar()
    }

    private fun setupTrackList() {
        // Clearing first stops rows from duplicating when the view is recreated.
        binding.tracksContainer.removeAllViews()
        trackBindings.clear()
        val numbers = listOf("१", "२", "३", "४", "५", "६", "७", "८", "९", "१०")
        val inflater = LayoutInflater.from(requireContext())
        Tracks.all.forEachIndexed { index, track ->
            val itemBinding = ItemTrackBinding.inflate(inflater, binding.tracksContainer, false)
            // The listed numerals cover indices 0 to 9; from index 10 on, the number falls back to
            // index + 1, e.g. "11".
            itemBinding.trackNumberText.text = numbers.getOrElse(index) { (index + 1).toString() }
            itemBinding.trackTitleText.text = track.title
            itemBinding.root.setOnClickListener {
                // Tapping the current track toggles it instead of restarting it.
                if (AudioController.currentIndex == index) {
                    AudioController.toggle(requireContext())
                } else {
                    playTrack(index)
                }
            }
            trackBindings.add(itemBinding)
            binding.tracksContainer.addView(itemBinding.root)
        }
    }

    private fun setupControls() {
        binding.btnPlayPause.setOnClickListener { AudioController.toggle(requireContext()) }
        binding.btnPrevious.setOnClickListener {
            // A false result shows the audio_missing toast.
            if (!AudioController.previous(requireContext())) {
                Toast.makeText(requireContext(), R.string.audio_missing, Toast.LENGTH_SHORT).show()
            }
        }
        binding.btnNext.setOnClickListener {
            if (!AudioController.next(requireContext())) {
                Toast.makeText(requireContext(), R.string.audio_missing, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupSeekBar() {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(sb: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags update the labels, previewing the target time before the seek is
                // applied.
                if (fromUser) {
                    val total = AudioController.duration
                    binding.currentTime.text = formatTime(progress)
                    binding.totalTime.text = formatTime(total)
                }
            }

            override fun onStartTrackingTouch(sb: SeekBar) { userSeeking = true }

            override fun onStopTrackingTouch(sb: SeekBar) {
                // The seek runs once on release; clearing userSeeking afterwards lets the ticker
                // resume.
                AudioController.seekTo(sb.progress)
                userSeeking = false
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The listener is a single slot, so this replaces any earlier one; the guard skips updates
        // once the view is gone.
        AudioController.onStateChanged = {
            if (isAdded && _binding != null) refreshUi()
        }
        refreshUi()
        handler.post(ticker)
    }

    override fun onStop() {
        // Pairs with onStart, so nothing polls or calls into this fragment while it is stopped.
        handler.removeCallbacks(ticker)
        AudioController.onStateChanged = null
        super.onStop()
    }

    override fun onDestroyView() {
        trackBindings.clear()
        _binding = null
        super.onDestroyView()
    }

    private fun playTrack(index: Int) {
        if (!AudioController.play(requireContext(), index)) {
            Toast.makeText(requireContext(), R.string.audio_missing, Toast.LENGTH_LONG).show()
        }
    }

    private fun refreshUi() {
        val bind = _binding ?: return
        val playing = AudioController.isPlaying
        val index = AudioController.currentIndex

        bind.btnPlayPause.setImageResource(
            if (playing) R.drawable.ic_pause else R.drawable.ic_play_arrow
        )
        bind.nowPlayingBadge.setImageResource(
            if (playing) R.drawable.ic_equalizer_gold else R.drawable.ic_audiotrack_gold
        )
        // Before any track is chosen, shows the first track's title, or empty text if there are no
        // tracks.
        bind.nowPlayingTitle.text = (AudioController.currentTrack ?: Tracks.all.firstOrNull())?.title ?: ""
        bind.nowPlayingTitle.isSelected = true

        refreshProgress()

        // Every row is reset on each refresh; only the row at currentIndex gets the active style
        // and a play-state icon.
        trackBindings.forEachIndexed { i, tb ->
            if (i == index) {
                tb.root.setBackgroundResource(R.drawable.bg_track_item_active)
                tb.trackNumberText.visibility = View.GONE
                tb.trackPlayingIcon.visibility = View.VISIBLE
                tb.trackActionIcon.setImageResource(
                    if (playing) R.drawable.ic_pause else R.drawable.ic_play_arrow
                )
            } else {
                tb.root.setBackgroundResource(R.drawable.bg_track_item_normal)
                tb.trackNumberText.visibility = View.VISIBLE
                tb.trackPlayingIcon.visibility = View.GONE
                tb.trackActionIcon.setImageResource(R.drawable.ic_play_arrow)
            }
        }
    }

    private fun refreshProgress() {
        val bind = _binding ?: return
        if (userSeeking) return
        val total = AudioController.duration
        val pos = AudioController.position
        // A duration of zero or less, e.g. before a track loads, gives max 1 so the bar never has
        // a zero range.
        bind.seekBar.max = if (total > 0) total else 1
        bind.seekBar.progress = pos
        bind.currentTime.text = formatTime(pos)
        bind.totalTime.text = formatTime(total)
    }

    private fun formatTime(ms: Int): String {
        // Example: 125400 ms gives 125 s, so m = 2, s = 5 and the text is "2:05".
        if (ms <= 0) return "0:00"
        val totalSec = ms / 1000
        val m = totalSec / 60
        val s = totalSec % 60
        return "%d:%02d".format(m, s)
    }
}
