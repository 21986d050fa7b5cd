package com.calnovo.baseapplication.home.presentation.view.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import com.calnovo.baseapplication.base.presentation.custom.CalnovoBottomNavigationView
import com.calnovo.baseapplication.home.presentation.view.fragment.StorefrontFragment
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryFragment
import com.calnovo.baseapplication.profile.presentation.view.ProfileActivity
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

    private fun launch(intent: Intent): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun HomeActivity.resumedTab() =
        supportFragmentManager.fragments.single { it.lifecycle.currentState == Lifecycle.State.RESUMED }

    @Test
    fun startsFromTheLauncherOnTheShopTabAndTheProfileItemOpensTheProfile() {
        val home = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val bottomBar = home.findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar)

        assertEquals(R.id.menu_shop, bottomBar.selectedItemId)
        assertTrue(home.resumedTab() is StorefrontFragment)
        assertEquals(View.GONE, home.findViewById<SearchView>(R.id.top_searchview).visibility)

        bottomBar.findViewById<View>(R.id.menu_profile).performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        assertEquals(R.id.menu_shop, bottomBar.selectedItemId)
    }

    @Test
    fun tabMenuIdExtraOpensTheReadTab() {
        val home = launch(Intent().putExtra(HomeActivity.TAB_MENU_ID_EXTRA, R.id.menu_read))

        assertEquals(R.id.menu_read, home.findViewById<CalnovoBottomNavigationView>(R.id.bottom_bar).selectedItemId)
        assertTrue(home.resumedTab() is LibraryFragment)
    }
}
