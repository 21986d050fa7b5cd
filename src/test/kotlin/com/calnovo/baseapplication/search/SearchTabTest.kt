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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1500dp")
class SearchTabTest {

    private val controller by lazy {
        Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra(HomeActivity.TAB_MENU_ID_EXTRA, R.id.menu_search)).setup()
    }
    private val activity get() = controller.get()
    private val backend = RuntimeEnvironment.getApplication().appComponent.backend()
    private val categories = listOf("Sailing", "Boats", "Diving")
    private val abyss = listOf("Abyss Diving No. 1", "Abyss Diving No. 2", "Abyss Diving No. 3", "Abyss Diving Special")

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun search(query: String) {
        activity.findViewById<SearchView>(R.id.top_searchview).setQuery(query, true)
        idle()
    }

    private fun views(screen: Activity = activity): List<TextView> {
        fun find(v: View): List<TextView> = if (!v.isShown || !v.getGlobalVisibleRect(Rect())) emptyList() else if (v is TextView) listOf(v)
        else if (v is ViewGroup) (0 until v.childCount).flatMap { find(v.getChildAt(it)) } else emptyList()
        return find(screen.window.decorView)
    }

    private fun shown(screen: Activity = activity) = views(screen).map { it.text.toString() }

    private fun click(text: String) {
        var target: View = views().first { it.text == text }
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
        idle()
    }

    private fun assertShows(texts: List<String>, not: List<String> = emptyList()) {
        assertTrue(shown().toString(), shown().containsAll(texts) && shown().none { it in not })
    }

    @Test
    fun categoriesFirstThenResultsOfTwoCharacterQueries() {
        assertShows(categories)
        search("a")
        assertShows(categories, abyss)
        search("ab")
        assertShows(abyss, categories)
        click("Abyss Diving No. 2")
        assertEquals(MagazineProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun noMatchShowsTheEmptyViewAndBackReturnsToCategories() {
        search("zz")
        assertShows(listOf("No results for \"zz\""), categories)
        activity.findViewById<View>(R.id.toolbar_action_back).performClick()
        idle()
        assertShows(categories, listOf("No results for \"zz\""))
    }

    @Test
    fun recreationRestoresTheResults() {
        search("ab")
        controller.recreate()
        idle()
        assertShows(abyss, categories)
    }

    @Test
    fun failedSearchRetriesAndConnectivityReachesTheResults() {
        search("ab")
        backend.online = false
        search("ab")
        assertShows(listOf("Network error", "Retry"))
        backend.online = true
        click("Retry")
        assertShows(abyss, listOf("Network error"))

        val network = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        network.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        idle()
        assertShows(listOf("Network error"))
        network.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idle()
        assertShows(abyss, listOf("Network error"))
    }

    @Test
    fun failedCategoriesRetryAndACategoryOpensItsIssuesWhoseReturnReloadsThem() {
        backend.online = false
        assertShows(listOf("Network error", "Retry"))
        backend.online = true
        click("Retry")
        click("Boats")
        val started = shadowOf(activity).nextStartedActivityForResult
        val list = Robolectric.buildActivity(CategoryIssuesActivity::class.java, started.intent).setup().get()
        assertTrue(shown(list).containsAll(listOf("Classic Boats No. 1", "Classic Boats Special")) && "Abyss Diving No. 1" !in shown(list))
        list.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)

        backend.categories += CategoryData(4, "Racing")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        idle()
        assertShows(listOf("Racing"))
    }
}
