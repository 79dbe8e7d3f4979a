package com.bridedor.mata.app

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaPlayer
import android.media.SoundPool
import java.util.concurrent.Executors
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.sin

/**
 * Devotional sound engine.
 * - Temple bell: plays res/raw/bell (falls back to synthesized if missing)
 * - Shankh / conch: plays res/raw/shankh (falls back to synthesized if missing)
 * - Aarti music: loops res/raw/aarti (falls back to synthesized if missing)
 */
class DevotionalAudio(private val context: Context) {

    // Always use application context
    private val appContext = context.applicationContext

    /**
     * All three synthesized fallbacks build their PCM on this pool, off the caller's thread.
     */
    private val executor = Executors.newCachedThreadPool()

    // SoundPool for bell — instant low-latency playback (real audio)
    private val soundPool = SoundPool.Builder()
        .setMaxStreams(4)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    private var bellSoundId = 0
    private var isBellLoaded = false  // track if SoundPool finished loading bell
    private var bellPlayer: MediaPlayer? = null

    // Shankh / conch: MediaPlayer for the raw resource
    private var shankhPlayer: MediaPlayer? = null

    // Aarti: MediaPlayer (loop) + AudioTrack fallback
    private var aartiPlayer: MediaPlayer? = null
    private var aartiSynthTrack: AudioTrack? = null
    private var isAartiPlaying = false
    // Counts aarti starts, so a fallback task can tell that a newer start has replaced it.
    @Volatile private var aartiStarts = 0

    // Called when the shankh resource finishes playing naturally (not when manually stopped)
    var onShankhCompleted: (() -> Unit)? = null

    init {
        // Load the bell resource into SoundPool
        val bellId = getRawResourceId("bell")
        if (bellId != 0) {
            bellSoundId = soundPool.load(appContext, bellId, 1)
            // Status 0 means success. Until this fires, playBell uses MediaPlayer or synthesis
            // instead.
            soundPool.setOnLoadCompleteListener { _, sampleId, status ->
                if (status == 0 && sampleId == bellSoundId) {
                    isBellLoaded = true
                }
            }
        }
    }

    // ── Temple Bell ───────────────────────────────────────────────────────────

    /** Plays the raw bell resource if available, otherwise falls back to synthesized bell. */
    fun playBell() {
        if (bellSoundId != 0 && isBellLoaded) {
            // Real bell via SoundPool
            soundPool.play(bellSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
            return
        }

        // SoundPool not yet loaded — use MediaPlayer for the bell resource right now
        val rawId = getRawResourceId("bell")
        if (rawId != 0) {
            try {
                // Only one MediaPlayer bell is kept. A new tap cuts off the previous one.
                bellPlayer?.release()
                bellPlayer = MediaPlayer.create(appContext, rawId)?.apply {
                    // The identity check keeps a newer bell player from being cleared by an older
                    // one's completion.
                    setOnCompletionListener { it.release(); if (bellPlayer == it) bellPlayer = null }
                    start()
                }
                if (bellPlayer != null) return
            } catch (_: Exception) {}
        }

        // Last resort — synthesized bell
        executor.execute {
            try {
            val sampleRate = 44100
            val durationSecs = 2.4
            // 44100 × 2.4 = 105840 mono samples.
            val numSamples = (sampleRate * durationSecs).toInt()
            val pcm = ShortArray(numSamples)
            // Partials are multiples of 590 Hz, e.g. 590 × 1.12 = 660.8 Hz. Higher partials decay
            // faster.
            val partials = doubleArrayOf(590.0 * 1.12, 590.0 * 2.0, 590.0 * 2.38, 590.0 * 3.04,
                590.0 * 4.0, 590.0 * 5.52, 590.0 * 6.84)
            val amplitudes = doubleArrayOf(0.40, 1.00, 0.75, 0.55, 0.45, 0.30, 0.20)
            val decays = doubleArrayOf(1.8, 2.5, 3.2, 4.0, 5.0, 6.5, 8.0)
            for (i in 0 until numSamples) {
                val t = i.toDouble() / sampleRate
                var sample = 0.0
                for (p in partials.indices) {
                    val envelope = exp(-decays[p] * t)
                    sample += amplitudes[p] * sin(partials[p] * (2.0 * PI) * t) * envelope
                }
                // This is an 8 ms linear attack followed by a fast decay, giving the strike
                // transient.
                val click = if (t < 0.008) t / 0.008 else exp(-15.0 * (t - 0.008))
                sample += 0.35 * click * sin(2.0 * PI * 850.0 * t)
                // Clamping before toShort stops loud peaks from wrapping around to the opposite
                // sign.
                pcm[i] = (sample * 8500).coerceIn(-32768.0, 32767.0).toInt().toShort()
            }
            playPcmStatic(pcm, sampleRate)
            } catch (_: Exception) {}
        }
    }

    // ── Shankh / Conch Horn ──────────────────────────────────────────────────

    /** Plays the raw shankh resource; fires [onShankhCompleted] when done. */
    fun playShankh() {
        // Any earlier shankh is stopped first, so only one plays at a time.
        stopShankh()
        val rawId = getRawResourceId("shankh")
        if (rawId != 0) {
            try {
                shankhPlayer = MediaPlayer.create(appContext, rawId)?.apply {
                    setOnCompletionListener {
                        it.release()
                        if (shankhPlayer == it) shankhPlayer = null
                        // Fires only for the resource player. The synthesized fallback never calls
                        // it.
                        onShankhCompleted?.invoke()
                    }
                    start()
                }
                if (shankhPlayer != null) return
            } catch (_: Exception) { }
        }
        // Fallback: synthesized shankh
        executor.execute {
            try {
            val sampleRate = 44100
            val durationSecs = 3.2
            // 44100 × 3.2 = 141120 samples.
            val numSamples = (sampleRate * durationSecs).toInt()
            val pcm = ShortArray(numSamples)
            val dt = 1.0 / sampleRate
            var phase1 = 0.0; var phase2 = 0.0; var phase3 = 0.0; var phase4 = 0.0
            val baseHz = 224.0
            for (i in 0 until numSamples) {
                val t = i.toDouble() / sampleRate
                // Pitch slides from 0.94 × 224 = 210.56 Hz up to 224 Hz over the first 0.5 s.
                val attack = if (t < 0.5) 0.94 + 0.06 * (t / 0.5) else 1.0
                val wobble = 1.0 + 0.015 * sin(2.0 * PI * 5.2 * t)
                val hz = baseHz * attack * wobble
                // Phases are accumulated rather than computed from t, so the varying pitch stays
                // continuous without jumps.
                phase1 += 2.0 * PI * hz * dt
                phase2 += 2.0 * PI * hz * 2.01 * dt
                phase3 += 2.0 * PI * hz * 2.99 * dt
                phase4 += 2.0 * PI * hz * 4.02 * dt
                val envelope = when {
                    t < 0.45 -> (t / 0.45) * (t / 0.45)
                    // This is a linear fade from 2.3 s that reaches 0 at the final sample (3.2 s).
                    t > 2.3  -> (durationSecs - t) / (durationSecs - 2.3)
                    else     -> 1.0
                }
                var sample = 0.65 * sin(phase1) + 0.28 * sin(phase2) +
                             0.18 * sin(phase3) + 0.09 * sin(phase4)
                sample *= envelope
                pcm[i] = (sample * 12500).coerceIn(-32768.0, 32767.0).toInt().toShort()
            }
            playPcmStatic(pcm, sampleRate)
            } catch (_: Exception) { }
        }
    }

    fun stopShankh() {
        try {
            shankhPlayer?.let { if (it.isPlaying) it.stop(); it.release() }
            shankhPlayer = null
        } catch (_: Exception) { }
    }

    // ── Aarti Music ───────────────────────────────────────────────────────────

    /** Plays the raw aarti resource on loop; falls back to synthesized raga. */
    fun startAarti() {
        // A repeated start is ignored until stopAarti clears the flag.
        if (isAartiPlaying) return
        isAartiPlaying = true
        val startNumber = ++aartiStarts
        val rawId = getRawResourceId("aarti")
        if (rawId != 0) {
            try {
                aartiPlayer?.release()
                aartiPlayer = MediaPlayer.create(appContext, rawId)?.apply {
                    isLooping = true
                    start()
                }
                if (aartiPlayer != null) return
            } catch (_: Exception) { }
        }
        // Fallback: synthesized raga
        executor.execute {
            try {
            val sampleRate = 22050
            val durationSecs = 4.0
            // 22050 × 4.0 = 88200 samples, i.e. 176400 bytes for the 16-bit buffer below.
            val numSamples = (sampleRate * durationSecs).toInt()
            val pcm = ShortArray(numSamples)
            for (i in 0 until numSamples) {
                val t = i.toDouble() / sampleRate
                // The drone is 216, 324 and 432 Hz, in ratios 1 : 1.5 : 2.
                var sample = 0.5 * sin(2.0 * PI * 216.0 * t) +
                             0.3 * sin(2.0 * PI * 324.0 * t) +
                             0.2 * sin(2.0 * PI * 432.0 * t)
                // One decaying 1296 Hz tick is heard every 2 s, so each 4 s loop holds two ticks.
                val beatT = t % 2.0
                if (beatT < 1.0) sample += 0.35 * exp(-4.0 * beatT) * sin(2.0 * PI * 1296.0 * beatT)
                pcm[i] = (sample * 9000).coerceIn(-32768.0, 32767.0).toInt().toShort()
            }
            val attrs = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            val format = AudioFormat.Builder()
                .setSampleRate(sampleRate)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .build()
            val track = AudioTrack(attrs, format, numSamples * 2,
                AudioTrack.MODE_STATIC, AudioManager.AUDIO_SESSION_ID_GENERATE)
            track.write(pcm, 0, pcm.size)
            // A loop count of -1 repeats the whole buffer until stop.
            track.setLoopPoints(0, pcm.size, -1)
            // A task whose start has been replaced leaves the reference to the newer task's track.
            if (startNumber == aartiStarts) aartiSynthTrack = track
            // stopAarti, or stopAarti and a new start, may have run while the buffer was being
            // built. Both are checked again so that such a track is released rather than started.
            if (isAartiPlaying && startNumber == aartiStarts) track.play() else track.release()
            } catch (_: Exception) { }
        }
    }

    fun stopAarti() {
        isAartiPlaying = false
        try {
            aartiPlayer?.let { if (it.isPlaying) it.stop(); it.release() }
            aartiPlayer = null
            aartiSynthTrack?.let { it.stop(); it.release() }
            aartiSynthTrack = null
        } catch (_: Exception) { }
    }

    fun release() {
        stopAarti()
        stopShankh()
        bellPlayer?.release(); bellPlayer = null
        soundPool.release()
        // shutdown lets a synthesis task already running finish, but accepts no new ones.
        executor.shutdown()
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun playPcmStatic(pcm: ShortArray, sampleRate: Int) {
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        val format = AudioFormat.Builder()
            .setSampleRate(sampleRate)
            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
            .build()
        // The size is in bytes, and a 16-bit mono sample is 2 bytes.
        val track = AudioTrack(attrs, format, pcm.size * 2,
            AudioTrack.MODE_STATIC, AudioManager.AUDIO_SESSION_ID_GENERATE)
        track.write(pcm, 0, pcm.size)
        track.play()
        // The marker is in frames. For mono, one frame is one sample, so it fires at the end of
        // the buffer and releases the track.
        track.notificationMarkerPosition = pcm.size
        track.setPlaybackPositionUpdateListener(
            object : AudioTrack.OnPlaybackPositionUpdateListener {
                override fun onMarkerReached(t: AudioTrack?) { t?.release() }
                override fun onPeriodicNotification(t: AudioTrack?) {}
            }
        )
    }

    private fun getRawResourceId(name: String): Int =
        appContext.resources.getIdentifier(name, "raw", appContext.packageName)
}
