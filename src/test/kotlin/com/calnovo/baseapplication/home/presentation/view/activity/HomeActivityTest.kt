/*
 * A Robolectric test of how the home screen starts from a launcher intent and how its bottom bar
 * reacts to the profile item. launch builds the activity and drains the main looper, so queued
 * fragment work has run before the test reads the bar. Tapping profile must open ProfileActivity
 * while the shop item stays selected.
 */
package com.calnovo.baseapplication.home.presentation.view.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import com.calnovo.baseapplication.home.presentation.view.fragment.StorefrontFragment
import com.calnovo.baseapplication.profile.presentation.view.ProfileActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.yachts.international.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * Draining the looper lets fragment transactions posted during setup finish before the test
     * reads the resumed fragment.
     */
    private fun launch(intent: Intent): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun HomeActivity.bottomBar() = findViewById<BottomNavigationView>(R.id.bottom_bar)

    /**
     * single() fails unless exactly one fragment is resumed, so this also checks that only one tab
     * is active.
     */
    private fun HomeActivity.resumedTab() =
        supportFragmentManager.fragments.single { it.lifecycle.currentState == Lifecycle.State.RESUMED }

    @Test
    fun launcherOpensShopTabAndProfileItemOpensProfile() {
        val home = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        assertEquals(R.id.menu_shop, home.bottomBar().selectedItemId)
        assertTrue(home.resumedTab() is StorefrontFragment)
        assertEquals(View.GONE, home.findViewById<View>(R.id.top_searchview).visibility)

        home.bottomBar().findViewById<View>(R.id.menu_profile).performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        // Profile opens as a separate activity, so the bar's selection stays on shop.
        assertEquals(R.id.menu_shop, home.bottomBar().selectedItemId)
    }
}
