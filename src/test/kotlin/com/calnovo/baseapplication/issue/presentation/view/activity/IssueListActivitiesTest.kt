package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.di.appComponent
import com.yachts.international.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IssueListActivitiesTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun events(name: String) = app.appComponent.recordingAnalyticsTracker().events.filter { it.name == name }

    private fun <T : BaseIssueListActivity> open(type: Class<T>, intent: Intent): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.grid().adapter!!.itemCount > 0) return activity
            Thread.sleep(10)
        }
        return activity
    }

    private fun BaseIssueListActivity.grid() = findViewById<RecyclerView>(R.id.recycler_view).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    private fun BaseIssueListActivity.screen() = listOf(supportActionBar!!.title.toString()) +
        grid().let { grid -> (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() } }

    /** Taps a card; returns the screen it opens. */
    private fun BaseIssueListActivity.tapCard(position: Int): String? {
        grid().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return shadowOf(this).nextStartedActivity.component?.className
    }

    @Test
    fun campaignListShowsItsIssuesAndTracksTheScreenAndCardClicks() {
        val activity = open(
            CampaignIssueListActivity::class.java,
            CampaignIssueListActivity.getCallingIntent(app, "SUMMER", "Summer offers", "SUMMER24", false)
        )
        assertEquals(listOf("Summer offers", "Ocean Sailing No. 2", "Harbour Life No. 2", "Classic Boats No. 2"), activity.screen())
        // This build is not the Calnovo project: no filter.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.issue_list_filter).visibility)
        assertEquals(
            mapOf("param_clicked_list_name" to "Summer offers", "param_banner_campaign_id" to "SUMMER24"),
            events("action_show_campaign_page").single().params
        )
        assertEquals(MagazineProfileActivity::class.java.name, activity.tapCard(1))
        assertEquals(
            mapOf(
                "param_clicked_list_name" to "Summer offers", "param_clicked_card_type" to "", "param_banner_campaign_id" to "SUMMER24",
                "param_clicked_card_position" to "1", "param_list_id" to "SUMMER", "param_issue_id" to "106",
                "param_publication_id" to "20", "param_publication_name" to "Harbour Life"
            ),
            events("click_campaign_page_card").single().params
        )
    }

    @Test
    fun campaignListSendsEmptyValuesForMissingExtras() {
        val activity = open(
            CampaignIssueListActivity::class.java,
            Intent(app, CampaignIssueListActivity::class.java).putExtra("ISSUE_LIST_IDENTIFIER", "NEW")
        )
        assertEquals(mapOf("param_clicked_list_name" to "", "param_banner_campaign_id" to ""), events("action_show_campaign_page").single().params)
        activity.tapCard(0)
        val click = events("click_campaign_page_card").single().params
        assertEquals(listOf("", "", "NEW", "101"), listOf("param_clicked_list_name", "param_banner_campaign_id", "param_list_id", "param_issue_id").map { click[it] })
    }

    @Test
    fun publicationListShowsBackIssuesForZeroAndSpecialIssuesOtherwise() {
        // classification to (title, first issue, screen event, list name, source screen)
        val cases = listOf(
            0 to listOf("Back issues", "Ocean Sailing No. 3", "back_issue_list", "back_issue_list", "screen_back_issues_list"),
            1 to listOf("Special issues", "Ocean Sailing Special", "special_issue_list", "special_issue_list", "screen_special_issues_list"),
            2 to listOf("Special issues", "Ocean Sailing Special", null, "", "")
        )
        for ((classification, expected) in cases) {
            val before = app.appComponent.recordingAnalyticsTracker().events.size
            val activity = open(
                PublicationIssueListActivity::class.java,
                PublicationIssueListActivity.getCallingIntent(app, "Back issues", "Special issues", classification, 10)
            )
            assertEquals(expected.take(2), activity.screen().take(2))
            assertEquals(MagazineProfileActivity::class.java.name, activity.tapCard(0))
            val sent = app.appComponent.recordingAnalyticsTracker().events.drop(before)
            val screenEvents = sent.filter { it.params["category"] == "shop" }
            assertEquals(listOfNotNull(expected[2]), screenEvents.map { it.name })
            screenEvents.forEach { assertEquals("10", it.params["param_publication_id"]) }
            val click = sent.single { it.name == "click_issue_profile_card" }.params
            assertEquals(expected.drop(3) + "0", listOf("param_clicked_list_name", "param_source_screen", "param_clicked_card_position").map { click[it] })
        }
    }

    @Test
    fun recommendedCardClickSendsTheCardEventThenTheRecommendationClick() {
        val activity = open(
            RecommendedIssuesListActivity::class.java,
            RecommendedIssuesListActivity.getCallingIntent(app, "You may also like", "10")
        )
        assertEquals(listOf("You may also like", "Harbour Life No. 1", "Classic Boats No. 1", "Abyss Diving No. 1"), activity.screen())
        val recommendations = app.appComponent.recommendationsService().events
        assertEquals(MagazineProfileActivity::class.java.name, activity.tapCard(1))
        val card = events("click_issue_profile_card").single().params
        assertEquals(listOf("30", "109", ""), listOf("param_publication_id", "param_issue_id", "param_clicked_list_name").map { card[it] })
        // The recommendation click follows on the main thread.
        assertEquals(0, recommendations.count { it.type == "REC_CLICK" })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            mapOf("scenario" to "A_ITEM_YMAL", "itemId" to "30", "recId" to "rec-10"),
            recommendations.single { it.type == "REC_CLICK" }.params
        )
    }
}
