package com.calnovo.baseapplication.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.search.presentation.view.activity.CategoryIssuesActivity
import com.calnovo.baseapplication.search.presentation.view.fragment.SearchFragment
import com.calnovo.services.CategoryData
import com.yachts.international.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTabTest {

    private val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
    private val activity get() = controller.get()
    private val backend get() = activity.appComponent.backend()
    private val abyss = listOf("Abyss Diving No. 1", "Abyss Diving No. 2", "Abyss Diving No. 3", "Abyss Diving Special")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSearchTab() {
        activity.findViewById<View>(R.id.menu_search).performClick()
        idle()
    }

    private fun search(query: String) {
        activity.findViewById<SearchView>(R.id.top_searchview).setQuery(query, true)
        idle()
    }

    private fun searchFragment() = activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()

    /** The texts on screen after a layout pass. */
    private fun shown(screen: Activity = activity): List<String> {
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(root)
    }

    private fun click(text: String, screen: Activity = activity) {
        fun find(view: View): View? = if (view is TextView && view.text == text && view.isShown) view
        else if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) } else null
        shown(screen)
        var target = find(screen.window.decorView)!!
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        idle()
    }

    @Test
    fun showsCategoriesFirstThenMatchesOfQueriesOfTwoCharactersOrMore() {
        openSearchTab()
        assertTrue(shown().containsAll(listOf("Sailing", "Boats", "Diving")))

        search("a")
        assertTrue(shown().containsAll(listOf("Sailing", "Boats", "Diving")))
        assertFalse(shown().any { it in abyss })

        search("ab")
        assertTrue(shown().containsAll(abyss))
        assertFalse("Sailing" in shown())

        click("Abyss Diving No. 2")
        assertEquals(MagazineProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aQueryWithNoMatchShowsTheEmptyViewAndBackReturnsToCategories() {
        openSearchTab()
        search("zz")
        assertTrue("No results for \"zz\"" in shown())

        activity.findViewById<View>(R.id.toolbar_action_back).performClick()
        idle()
        assertTrue("Sailing" in shown())
        assertFalse("No results for \"zz\"" in shown())
    }

    @Test
    fun recreationRestoresTheResults() {
        openSearchTab()
        search("ab")
        controller.recreate()
        idle()
        assertTrue(shown().containsAll(abyss))
        assertFalse("Sailing" in shown())
    }

    @Test
    fun aFailedSearchRetriesAndConnectivityChangesReachTheResults() {
        openSearchTab()
        backend.online = false
        search("ab")
        assertTrue(shown().containsAll(listOf("Network error", "Retry")))
        backend.online = true
        click("Retry")
        assertTrue(shown().containsAll(abyss))

        backend.online = false
        searchFragment().onConnectionLost()
        idle()
        assertTrue("Network error" in shown())
        backend.online = true
        searchFragment().onConnectionAvailable()
        idle()
        assertFalse("Network error" in shown())
        assertTrue(shown().containsAll(abyss))
    }

    @Test
    fun failedCategoriesRetryAndACategoryOpensItsIssuesWhoseReturnReloadsThem() {
        backend.online = false
        openSearchTab()
        assertTrue(shown().containsAll(listOf("Network error", "Retry")))
        backend.online = true
        click("Retry")

        click("Boats")
        val started = shadowOf(activity).nextStartedActivityForResult
        val list = Robolectric.buildActivity(CategoryIssuesActivity::class.java, started.intent).setup().get()
        idle()
        assertTrue(shown(list).containsAll(listOf("Boats", "Classic Boats No. 1", "Classic Boats Special")))
        assertFalse("Abyss Diving No. 1" in shown(list))
        list.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)

        backend.categories += CategoryData(4, "Racing")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        idle()
        assertTrue("Racing" in shown())
    }
}
