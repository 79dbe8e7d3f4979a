package com.bridedor.mata.app

import android.media.MediaPlayer
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit

/** Starts MainActivity the way the launcher does, through the manifest's launch intent. */
fun launchMainActivity(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
}

/**
 * Runs the main looper's clock forward a frame at a time, so handlers, players and (with a paused
 * Choreographer) animators move on as they would on a device.
 */
fun idle(ms: Long = 0) {
    var left = ms
    do {
        val step = minOf(left, 16L)
        shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS)
        left -= step
    } while (left > 0)
}

/** Robolectric has no decoder: it learns each raw resource's duration here, all but [unknown]. */
fun knowRawSounds(durationMs: Int, vararg unknown: String) {
    val app = RuntimeEnvironment.getApplication()
    for (name in Tracks.all.map { it.rawName } + "bell" + "shankh" - unknown.toSet()) {
        val id = app.resources.getIdentifier(name, "raw", app.packageName)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/$id"),
            ShadowMediaPlayer.MediaInfo(durationMs, 0))
    }
}

/** Collects every MediaPlayer that the app creates from now on. */
fun recordPlayers(): List<MediaPlayer> =
    mutableListOf<MediaPlayer>().also { created -> ShadowMediaPlayer.setCreateListener { p, _ -> created.add(p) } }

fun List<MediaPlayer>.of(rawId: Int) = filter { shadowOf(it).sourceResId == rawId }

fun MediaPlayer.isStarted() = shadowOf(this).state == ShadowMediaPlayer.State.STARTED

fun MainActivity.selectTab(itemId: Int) {
    findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = itemId
    idle(100)
}

fun MainActivity.shownFragment(): Fragment = supportFragmentManager.findFragmentById(R.id.container)!!

/** Reads a private field, for the state that the app keeps but shows nowhere. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.field(name: String): T = javaClass.getDeclaredField(name).let { it.isAccessible = true; it.get(this) as T }
