/*
 * Tests the search tab of the home activity under Robolectric. The activity is built lazily on
 * first use, so a test can change backend categories or connectivity before it starts. Helpers
 * read only texts that are shown and inside the visible window, click a text through its nearest
 * ancestor with a click listener, and idle the looper for one second of fake time after each step.
 * The tests cover categories versus results by query, empty results and back, recreation, retry
 * after network errors, connectivity callbacks and returning from a category screen.
 */
package com.calnovo.baseapplication.search

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.search.presentation.view.activity.CategoryIssuesActivity
import com.calnovo.services.CategoryData
import com.yachts.international.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1500dp")
class SearchTabTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = app.appComponent.backend()
    private val controller by lazy {
        Robolectric.buildActivity(HomeActivity::class.java,
            Intent(app, HomeActivity::class.java).putExtra(HomeActivity.TAB_MENU_ID_EXTRA, R.id.menu_search)).setup()
    }
    private val activity get() = controller.get()
    private val categories = listOf("Sailing", "Boats", "Diving")
    private val abyss = listOf("No. 1", "No. 2", "No. 3", "Special").map { "Abyss Diving $it" }
    private val error = listOf("Network error", "Retry")

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun search(query: String) {
        activity.findViewById<SearchView>(R.id.top_searchview).setQuery(query, true)
        idle()
    }

    private fun views(screen: Activity = activity): List<TextView> {
        // A view counts only if it is shown and has a non-empty visible rect. Any TextView, Button
        // included, is a leaf; other groups are searched recursively.
        fun find(view: View): List<TextView> = if (!view.isShown || !view.getGlobalVisibleRect(Rect())) emptyList()
        else (view as? TextView)?.let { listOf(it) } ?: (view as? ViewGroup)?.children?.flatMap { find(it) }?.toList().orEmpty()
        return find(screen.window.decorView)
    }

    private fun shown(screen: Activity = activity) = views(screen).map { it.text.toString() }

    private fun click(text: String) {
        var target: View = views().first { it.text == text }
        // Climbs parents until one has a listener. Past the decor view the parent is not a View,
        // so the cast throws if no ancestor listens.
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
        idle()
    }

    private fun assertShows(texts: List<String>, not: List<String> = emptyList()) =
        assertTrue(shown().containsAll(texts) && shown().none { it in not })

    @Test
    fun categoriesThenResultsOrEmptyViewThenBack() {
        assertShows(categories)
        // One character must still show the categories and no results; two characters must replace
        // them with results.
        search("a")
        assertShows(categories, abyss)
        search("ab")
        assertShows(abyss, categories)
        click("Abyss Diving No. 2")
        assertEquals(MagazineProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        search("zz")
        val empty = listOf("No results for \"zz\"")
        assertShows(empty, categories + abyss)
        activity.findViewById<View>(R.id.toolbar_action_back).performClick()
        idle()
        assertShows(categories, empty)
    }

    @Test
    fun withoutCategoriesTheEmptyStateShows() {
        backend.categories.clear()
        assertShows(listOf(app.getString(R.string.search_message)))
    }

    @Test
    fun recreationRestoresTheResults() {
        search("ab")
        controller.recreate()
        idle()
        assertShows(abyss, categories)
    }

    @Test
    fun searchRetryAndConnectivityReachResults() {
        search("ab")
        backend.online = false
        // Repeating the query offline must show the error text and retry instead of the results.
        search("ab")
        assertShows(error, abyss)
        backend.online = true
        click("Retry")
        assertShows(abyss, error)

        val network = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        // Calls onLost on every registered callback with a fake network, after which at least the
        // error message must show.
        network.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        idle()
        assertShows(error.take(1))
        // onAvailable must bring the results back without tapping retry.
        network.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idle()
        assertShows(abyss, error)
    }

    @Test
    fun categoriesRetryAndCategoryReturnReloadsThem() {
        backend.online = false
        assertShows(error)
        backend.online = true
        click("Retry")
        click("Boats")
        // The category screen is started for a result; its intent builds the list activity and
        // later delivers the result back.
        val started = shadowOf(activity).nextStartedActivityForResult
        val list = Robolectric.buildActivity(CategoryIssuesActivity::class.java, started.intent).setup().get()
        assertTrue(shown(list).containsAll(listOf("Classic Boats No. 1", "Classic Boats Special")))
        list.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)

        // A category added before the result arrives must show, so returning from the category
        // screen has to reload categories from the backend.
        backend.categories += CategoryData(4, "Racing")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        idle()
        assertShows(listOf("Racing"))
    }
}
