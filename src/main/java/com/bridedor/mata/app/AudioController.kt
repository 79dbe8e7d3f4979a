package com.bridedor.mata.app

import android.content.Context
import android.media.MediaPlayer

object AudioController {
    private var player: MediaPlayer? = null
    private var appContext: Context? = null  // stored on every play, used for auto-next
    var currentIndex: Int = -1
        private set
    val isPlaying: Boolean get() = player?.isPlaying == true
    val position: Int get() = player?.currentPosition ?: 0
    val duration: Int get() = player?.duration ?: 0
    val currentTrack: Track? get() = Tracks.all.getOrNull(currentIndex)

    // Invoked whenever playback state changes (play/pause/next/prev/complete)
    var onStateChanged: (() -> Unit)? = null

    /**
     * Returns false, leaving the current player untouched, when the index is out of range or the
     * raw resource is missing. If creating the player fails, the old track is already released and
     * currentIndex stays -1.
     */
    fun play(context: Context, index: Int): Boolean {
        // Only the application context is stored, because this object outlives any Activity that
        // calls it.
        val appCtx = context.applicationContext
        appContext = appCtx

        val track = Tracks.all.getOrNull(index) ?: return false
        val resId = appCtx.resources.getIdentifier(
            track.rawName, "raw", appCtx.packageName
        )
        // getIdentifier returns 0 when no raw resource has that name.
        if (resId == 0) return false

        // release() resets currentIndex to -1, so it is set again only after the new player
        // starts.
        release()
        val p = MediaPlayer.create(appCtx, resId) ?: return false
        p.setOnCompletionListener {
            // Auto-play next song using stored app context
            val nextIdx = (currentIndex + 1) % Tracks.all.size
            if (appContext != null && play(appContext!!, nextIdx)) {
                // play() called onStateChanged already
            } else {
                onStateChanged?.invoke()
            }
        }
        p.start()
        player = p
        currentIndex = index
        onStateChanged?.invoke()
        return true
    }

    fun toggle(context: Context? = null) {
        val p = player
        if (p != null) {
            if (p.isPlaying) p.pause() else p.start()
            onStateChanged?.invoke()
        } else {
            // No player yet — start from the current track index if valid, or the first track
            context?.let {
                // After release() the index is -1, so playback restarts at the first track.
                val start = if (currentIndex in Tracks.all.indices) currentIndex else 0
                play(it, start)
            }
        }
    }

    fun next(context: Context): Boolean {
        if (Tracks.all.isEmpty()) return false
        // With no current track, the first track plays. The last track wraps to 0.
        val nextIdx = if (currentIndex < 0) 0 else (currentIndex + 1) % Tracks.all.size
        return play(context, nextIdx)
    }

    fun previous(context: Context): Boolean {
        if (Tracks.all.isEmpty()) return false
        // If more than 3s in, restart current. Otherwise go to previous.
        if (position > 3000) {
            seekTo(0)
            player?.let { if (!it.isPlaying) it.start() }
            onStateChanged?.invoke()
            return true
        }
        // Index 0 or -1 wraps to the last track, e.g. size 5 gives 4.
        val prevIdx = (if (currentIndex <= 0) Tracks.all.size else currentIndex) - 1
        return play(context, prevIdx)
    }

    fun seekTo(ms: Int) {
        player?.seekTo(ms)
    }

    fun release() {
        player?.release()
        player = null
        // toggle() with a context will start from track 0 after this.
        currentIndex = -1
        // Note: appContext is kept on release
    }
}
