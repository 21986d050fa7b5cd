/*
 * Drives the library screen inside the home activity under Robolectric, with a backend user signed
 * in, through its tabs, long-press selection and contextual action bar. Helpers find the fragment,
 * its tab bar and its list by child position in the fragment's root view. Each interaction runs
 * the main looper to idle, so assertions see settled state. The tests check which actions each tab
 * shows and enables, that actions change download state, archive membership and bookmarks, that a
 * tap opens the reader with the issue id, and that a tab without a user shows no rows.
 */
package com.calnovo.baseapplication.library.presentation.view.fragment

import android.content.Intent
import android.graphics.*
import android.os.Looper
import android.view.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.CalnovoApplication
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryTab.*
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.engine.CalnovoEngine.DownloadState.*
import com.calnovo.sdk.presentation.reader.ReaderActivity
import com.google.android.material.tabs.TabLayout
import com.yachts.international.R
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    /**
     * The sign-in happens at construction, before any test opens the home activity, so the library
     * has a user whose data it lists.
     */
    private val backend = app.appComponent.backend().apply { signIn("reader@example.com", "secret1") }
    private val engine get() = CalnovoPro.sdk().engine
    private lateinit var home: HomeActivity
    /**
     * single() fails the test if the fragment manager holds no library fragment or more than one.
     */
    private val fragment get() = home.supportFragmentManager.fragments.filterIsInstance<LibraryFragment>().single()
    /**
     * Relies on the list being the third child of the fragment's root view; the tab bar is the
     * first (see tab).
     */
    private val list get() = (fragment.view as ViewGroup).getChildAt(2) as RecyclerView

    private fun open() {
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)
            .putExtra(HomeActivity.TAB_MENU_ID_EXTRA, R.id.menu_read)).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun row(position: Int) = list.getChildAt(position)
    private fun titles() = (0 until list.childCount).map { row(it).findViewById<TextView>(android.R.id.text1).text.toString() }
    private fun selected(position: Int) = row(position).findViewById<View>(R.id.checkable_layer).visibility == View.VISIBLE
    /**
     * Tabs are looked up by the enum's ordinal, so the declaration order of LibraryTab must match
     * the tab bar's order.
     */
    private fun tab(tab: LibraryTab) = ((fragment.view as ViewGroup).getChildAt(0) as TabLayout).getTabAt(tab.ordinal)!!.select().also { idle() }
    private fun longPress(position: Int) = row(position).performLongClick().also { idle() }
    private fun tap(position: Int) = row(position).performClick().also { idle() }
    private fun item(id: Int) = fragment.actionMode!!.menu.findItem(id)
    private fun act(id: Int) = assertTrue(fragment.actionMode!!.menu.performIdentifierAction(id, 0)).also { idle() }

    /**
     * Draws the menu item's icon into a 24 by 24 bitmap and returns the centre pixel, so an icon's
     * tint can be compared with a colour resource.
     */
    private fun tint(id: Int) = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).also {
        item(id).icon.apply { setBounds(0, 0, 24, 24) }.draw(Canvas(it))
    }.getPixel(12, 12)

    @Test
    fun actionsPerTab() {
        engine.download(102)
        open()
        val on = app.getColor(com.calnovo.sdk.R.color.secondaryTextColor)
        val off = app.getColor(com.calnovo.sdk.R.color.tertiaryTextColor)
        // tab, actions shown, those enabled with row 0 selected
        listOf(
            Triple(MagazineTab, listOf(R.id.action_download, R.id.action_archive, R.id.action_delete), listOf(R.id.action_download, R.id.action_archive)),
            Triple(BookmarksTab, listOf(R.id.action_delete), listOf(R.id.action_delete)),
            Triple(DownloadedTab, listOf(R.id.action_archive, R.id.action_unarchive, R.id.action_delete), listOf(R.id.action_archive, R.id.action_delete)),
            Triple(ArchivedTab, listOf(R.id.action_download, R.id.action_unarchive, R.id.action_delete), listOf(R.id.action_download, R.id.action_unarchive))
        ).forEach { (tab, shown, enabled) ->
            tab(tab)
            longPress(0)
            // Visible actions are collected in one fixed order, so each tab's expected list must
            // keep the order download, archive, unarchive, delete.
            assertEquals("$tab", shown, listOf(R.id.action_download, R.id.action_archive, R.id.action_unarchive, R.id.action_delete).filter { item(it).isVisible })
            // Each shown action is compared as a pair of its enabled flag and its icon's centre
            // colour: enabled actions must draw in the secondary text colour, the rest in the
            // tertiary one.
            shown.forEach { assertEquals("$tab $it", (it in enabled) to (if (it in enabled) on else off), item(it).isEnabled to tint(it)) }
            // Tapping the selected row deselects it. Every shown action must then be disabled and
            // tertiary while the action mode stays open, since item dereferences actionMode.
            tap(0)
            shown.forEach { assertEquals(false to off, item(it).isEnabled to tint(it)) }
        }
    }

    @Test
    fun actionsChangeTheLibrary_selectAll() {
        open()
        longPress(0)
        act(R.id.action_download)
        // Running an action ends the action mode.
        assertNull(fragment.actionMode)
        assertEquals(DOWNLOADED, engine.getDownloadState(101))
        longPress(0)
        act(R.id.action_delete)
        assertEquals(NONE, engine.getDownloadState(101))
        longPress(1)
        act(R.id.action_archive)
        // After row 1 is archived, only the three remaining titles show on this tab, in this
        // order.
        assertEquals(listOf("Ocean Sailing No. 1", "Harbour Life No. 1", "Harbour Life No. 2"), titles())
        tab(ArchivedTab)
        longPress(0)
        act(R.id.action_unarchive)
        assertEquals(listOf("Ocean Sailing No. 2"), titles())
        tab(BookmarksTab)
        longPress(0)
        // The select-all checkbox is found through the activity rather than the list rows.
        home.findViewById<CheckBox>(R.id.select_all).performClick().also { idle() }
        assertTrue(selected(0) && selected(1))
        act(R.id.action_delete)
        // The sum is zero only if both the user's bookmarks and the bookmarks list are empty.
        assertEquals(0, backend.signedInUser!!.bookmarks.size + list.childCount)
    }

    @Test
    fun tapOpensReader_noUserShowsNothing() {
        open()
        tap(1)
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name to 102, started.component!!.className to started.getIntExtra(ReaderActivity.ISSUE_ID, 0))
        // Signing out after the reader has started checks that a tab with no user shows no rows.
        backend.signedInUser = null
        tab(ArchivedTab)
        assertEquals(0, list.childCount)
    }
}
