/*
 * Checks that starting through the launcher intent lands on the player tab. The bottom bar has the
 * player item selected, the container holds PlayerFragment, and its list has one row per track,
 * with titles in Tracks.all order.
 */
package com.bridedor.mata.app

import com.bridedor.mata.app.databinding.FragmentPlayerBinding
import com.bridedor.mata.app.databinding.ItemTrackBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherOpensPlayerTabListingEveryTrack() {
        val activity = launchMainActivity().get()

        assertEquals(R.id.nav_player, activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId)
        val fragment = activity.shownFragment()
        assertTrue(fragment is PlayerFragment)
        val rows = FragmentPlayerBinding.bind(fragment.requireView()).tracksContainer
        // Comparing whole lists catches missing, extra or reordered rows.
        assertEquals(Tracks.all.map { it.title },
            (0 until rows.childCount).map { ItemTrackBinding.bind(rows.getChildAt(it)).trackTitleText.text.toString() })
    }
}
