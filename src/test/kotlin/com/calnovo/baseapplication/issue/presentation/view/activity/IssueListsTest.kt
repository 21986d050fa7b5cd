/*
 * Tests the storefront rows and the campaign, publication and recommended issue list screens. The
 * helpers wait for data, force a layout so cards exist as child views, read each card's title, and
 * report the simple class name of any activity a tap starts. Analytics are checked through sent,
 * which turns every recorded event with a given name into a comma-joined string of chosen
 * parameters, in the order the events were sent.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.home.presentation.view.custom.IssuesTitledRecyclerView
import com.calnovo.baseapplication.home.presentation.view.fragment.StorefrontFragment
import com.yachts.international.R
import lists.BaseListEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IssueListsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val profileActivity = "MagazineProfileActivity"

    /**
     * A parameter missing from an event appears as the text "null". Expected values such as ","
     * therefore mean the parameters were present but empty.
     */
    private fun sent(name: String, vararg keys: String) =
        app.appComponent.recordingAnalyticsTracker().events.filter { it.name == name }.map { event -> keys.joinToString(",") { "${event.params[it]}" } }

    /**
     * Stops at the first round where done() holds. Otherwise it runs all 200 rounds without
     * failing.
     */
    private fun settle(done: () -> Boolean) = repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }

    /**
     * Returns the simple name of the next started activity, or null if nothing was started.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity?.component?.className?.substringAfterLast('.')

    /**
     * Laying the list out at 2000x2000 makes the RecyclerView attach its cards as children, which
     * are then returned in order.
     */
    private fun View.cards() = findViewById<RecyclerView>(R.id.recycler_view).run {
        layout(0, 0, 2000, 2000)
        (0 until childCount).map { getChildAt(it) }
    }

    /**
     * Reads the second child of each card as its title, which assumes each card is a ViewGroup
     * with a TextView at index 1.
     */
    private fun View.names() = cards().map { ((it as ViewGroup).getChildAt(1) as TextView).text }.joinToString(",")

    /**
     * Waits until the adapter holds at least one item, so screen() and tap() have cards to work
     * with.
     */
    private fun open(type: Class<out BaseIssueListActivity>, intent: Intent) = Robolectric.buildActivity(type, intent).setup().get().apply {
        settle { findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 }
    }

    /**
     * Gives the action bar title and the card titles, for example "Summer offers: Ocean Sailing
     * No. 2,...".
     */
    private fun BaseIssueListActivity.screen() = "${supportActionBar!!.title}: ${window.decorView.names()}"

    private fun Activity.tap(card: Int) = window.decorView.cards()[card].performClick().let { started() }

    @Test
    fun storefront() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Searches the view tree depth first and collects every titled issue row, in the order
        // they appear in the layout.
        fun rows(view: View): List<IssuesTitledRecyclerView> = if (view is IssuesTitledRecyclerView) listOf(view)
            else (0 until ((view as? ViewGroup)?.childCount ?: 0)).flatMap { rows((view as ViewGroup).getChildAt(it)) }
        settle { rows(home.window.decorView).isNotEmpty() }
        val rows = rows(home.window.decorView)
        assertEquals(listOf("New releases", "Summer offers", "Special issues"), rows.map { it.title })
        assertEquals("Ocean Sailing No. 2,Harbour Life No. 2,Classic Boats No. 2", rows[1].names())
        rows[1].cards()[0].performClick()
        assertEquals(profileActivity, home.started())
        rows[1].findViewById<View>(R.id.tv_view_all).performClick()
        // View all on the campaign row passes its campaign code to the list it opens.
        assertEquals("SUMMER24", shadowOf(home).nextStartedActivity.getStringExtra("EXTRA_CAMPAIGN_CODE"))
        // A row built by hand, attached to the storefront fragment as its listener, checks how
        // view all depends on the row's title.
        val row = IssuesTitledRecyclerView(home)
        home.findViewById<ViewGroup>(android.R.id.content).addView(row)
        row.setOnViewAllClickedListener(home.supportFragmentManager.fragments.filterIsInstance<StorefrontFragment>().single())
        row.updateDataset(BaseListEntity("NEW", "issues", "New releases", null, emptyList()))
        row.findViewById<View>(R.id.tv_view_all).performClick()
        // With only the dataset set, view all starts nothing.
        assertEquals(null, home.started())
        row.title = "New releases"
        row.findViewById<View>(R.id.tv_view_all).performClick()
        // Once the title is set, the same tap opens the campaign list.
        assertEquals("CampaignIssueListActivity", home.started())
    }

    @Test
    fun campaignList() {
        val list = open(CampaignIssueListActivity::class.java, CampaignIssueListActivity.getCallingIntent(app, "SUMMER", "Summer offers", "SUMMER24", false))
        assertEquals("Summer offers: Ocean Sailing No. 2,Harbour Life No. 2,Classic Boats No. 2", list.screen())
        assertEquals(View.GONE, list.findViewById<View>(R.id.issue_list_filter).visibility) // not the Calnovo project
        assertEquals(profileActivity, list.tap(1))
        // A list opened with only an identifier has no title or code, so its events carry those
        // fields empty.
        open(CampaignIssueListActivity::class.java, Intent(app, CampaignIssueListActivity::class.java).putExtra("ISSUE_LIST_IDENTIFIER", "NEW")).tap(0)
        val keys = arrayOf("param_clicked_list_name", "param_banner_campaign_id")
        // Opening each list sends one show event, and the second has empty fields.
        assertEquals(listOf("Summer offers,SUMMER24", ","), sent("action_show_campaign_page", *keys))
        assertEquals(
            listOf("Summer offers,SUMMER24,,1,SUMMER,106,Harbour Life", ",,,0,NEW,101,Ocean Sailing"),
            sent("click_campaign_page_card", *keys, "param_clicked_card_type", "param_clicked_card_position", "param_list_id", "param_issue_id", "param_publication_name")
        )
    }

    @Test
    fun publicationList() {
        for (classification in 0..2) {
            val list = open(PublicationIssueListActivity::class.java, PublicationIssueListActivity.getCallingIntent(app, "Back", "Special", classification, 10))
            // Classification 0 lists back issues newest first under the first title; the other two
            // show the special issue under the second title.
            assertEquals(if (classification == 0) "Back: Ocean Sailing No. 3,Ocean Sailing No. 2,Ocean Sailing No. 1" else "Special: Ocean Sailing Special", list.screen())
            list.tap(0)
        }
        // The three list openings produce only two list events in total, one back-issue event and
        // one special-issue event, both for publication 10 from the shop.
        assertEquals(listOf("10,shop", "10,shop"), sent("back_issue_list", "param_publication_id", "category") + sent("special_issue_list", "param_publication_id", "category"))
        assertEquals(
            listOf("back_issue_list,screen_back_issues_list", "special_issue_list,screen_special_issues_list", ","),
            sent("click_issue_profile_card", "param_clicked_list_name", "param_source_screen")
        )
    }

    @Test
    fun recommendedList() {
        val list = open(RecommendedIssuesListActivity::class.java, RecommendedIssuesListActivity.getCallingIntent(app, "For you", "10"))
        assertEquals("For you: Harbour Life No. 1,Classic Boats No. 1,Abyss Diving No. 1", list.screen())
        val recs = app.appComponent.recommendationsService().events
        assertEquals(profileActivity, list.tap(1))
        // The tapped recommendation is publication 30, issue 109, and it carries no list name.
        assertEquals(listOf("30,109,"), sent("click_issue_profile_card", "param_publication_id", "param_issue_id", "param_clicked_list_name"))
        // The recommendation click is recorded asynchronously, so the test waits for it before
        // comparing.
        settle { recs.isNotEmpty() }
        assertEquals(listOf("REC_CLICK" to mapOf("scenario" to "A_ITEM_YMAL", "itemId" to "30", "recId" to "rec-10")), recs)
    }
}
