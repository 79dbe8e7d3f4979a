/*
 * Hosts three screens behind a bottom navigation bar, where each item selection builds a fresh
 * fragment and replaces the container's content; any item other than mandir or history opens the
 * player.
 */
package com.bridedor.mata.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bridedor.mata.app.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.bottomNav.setOnItemSelectedListener { item ->
            val fragment: Fragment = when (item.itemId) {
                R.id.nav_mandir -> MandirFragment()
                R.id.nav_history -> TextFragment.newInstance(R.string.history_title, R.string.history_body)
                else -> PlayerFragment()
            }
            show(fragment)
            true
        }

        // Setting the selected item fires the listener, so the player shows on first launch; after
        // recreation the fragment manager restores the last fragment instead.
        if (savedInstanceState == null) {
            binding.bottomNav.selectedItemId = R.id.nav_player
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    override fun onDestroy() {
        // Checking isFinishing keeps audio alive across recreation such as rotation; only a real
        // exit releases it.
        if (isFinishing) AudioController.release()
        super.onDestroy()
    }
}
