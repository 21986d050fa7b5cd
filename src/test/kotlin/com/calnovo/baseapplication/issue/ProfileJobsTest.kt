/*
 * Tests the issue profile, the purchase analytics of the profile interactor, the cover toolbar,
 * and the table-of-contents grid. All of them run against the app component's backend and its
 * recording analytics tracker. Waits poll the main looper with short real sleeps until a condition
 * holds. Several steps turn the backend offline to check what happens on failure, and the TOC test
 * turns it back online before retrying.
 */
package com.calnovo.baseapplication.issue

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.issue.presentation.view.activity.*
import com.calnovo.services.model.PromotionType.FreeTrialOffer
import com.calnovo.services.model.request.PurchaseMode.*
import com.calnovo.services.model.response.*
import com.yachts.international.R
import issuemodel.IssueView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = app.appComponent.backend()

    /**
     * Runs up to 101 rounds and stops as soon as done() holds. It never fails by itself, so a
     * condition that never holds only shows up in the assertions that follow.
     */
    private fun settle(done: () -> Boolean) {
        for (i in 0..100) { shadowOf(getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
    }
    /**
     * Returns the parameters of the most recent event with that name, and throws if the event was
     * never sent.
     */
    private fun event(name: String) = app.appComponent.recordingAnalyticsTracker().events.last { it.name == name }.params
    private fun started() = shadowOf(app).nextStartedActivity
    /**
     * Counts log lines tagged StoreReview, which the test uses as the number of review requests.
     */
    private fun reviews() = ShadowLog.getLogsForTag("StoreReview").size

    @Test
    fun profileReadsAndShares() {
        val intent = MagazineProfileActivity.getCallingIntent(app, IssueView(101, 10), sourceScreen = "shop")
        val profile = buildActivity(MagazineProfileActivity::class.java, intent).setup().get()
        settle { profile.findViewById<View>(R.id.recommendations).isShown }
        assertTrue(profile.findViewById<View>(R.id.in_this_issue).isShown)
        assertEquals("shop", event("event_open_issue_profile")["param_source_screen"])
        profile.findViewById<View>(R.id.btn_read).performClick()
        assertTrue(started().component!!.className.endsWith("ReaderActivity"))
        assertEquals("value_access_type_entitlement", event("click_issue_profile_read")["param_access_type"])
        // Reading once leads to exactly one review request.
        assertEquals(1, reviews())
        profile.findViewById<View>(R.id.btn_share).performClick()
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        backend.online = false
        profile.findViewById<View>(R.id.btn_read).performClick()
        // Offline, read starts nothing, and the review count below stays at one.
        assertNull(started())
        assertEquals(1, reviews())
    }

    @Test
    fun purchaseEventsFollowTheirRules() {
        val interactor = app.appComponent.magazineProfileInteractor()
        // Builds a subscription for product "S" of the given type, with one price per coupon code
        // (null allowed) and a free-trial promotion, then tracks it in SUBSCRIPTION mode.
        fun buy(type: Int, banner: String?, vararg codes: String?) = interactor.trackClickPurchase(1, 10, type, "P",
            SubscriptionDto(ProductDto("S", type, null), codes.map { PriceDto(CouponDto(it)) }, FreeTrialOffer), "", SUBSCRIPTION, banner, "s")
        fun sub(key: String) = event("click_issue_profile_subscribe")[key]
        interactor.trackClickPurchase(1, 10, 1, "P", null, "", SINGLE_ISSUE, "B", "s")
        // A single-issue buy records only the issue and publication ids, even though a banner "B"
        // was passed.
        assertEquals(mapOf("param_issue_id" to "1", "param_publication_id" to "10"), event("click_issue_profile_buy"))
        assertEquals("param_item_type_single_issue", event("click_issue_purchase")["param_item_type"])
        buy(2, "B", "C1")
        // A given banner becomes the campaign id, and no subscription name is sent.
        assertEquals(listOf("B", null), listOf(sub("param_banner_campaign_id"), sub("param_subscription_name")))
        buy(3, null, "C1", "C2")
        // Without a banner, the campaign id comes from the first coupon, C1. Type 3 reads as
        // "Time", and the subscribe event carries no promotion type.
        assertEquals(listOf("C1", "Time", "1", null), listOf("param_banner_campaign_id", "param_subscription_type", "param_campaign_num_issues", "param_promotion_type").map(::sub))
        // The purchase event, unlike the subscribe event, carries the free-trial promotion.
        assertEquals("value_promotion_free_trial", event("click_issue_purchase")["param_promotion_type"])
        // More type codes and the names they are expected to map to, tracked with an empty banner.
        for ((type, name) in listOf(2 to "Count", 4 to "Access", 7 to "SingleIssue")) {
            buy(type, "")
            assertEquals(name, sub("param_subscription_type"))
        }
    }

    @Test
    fun coverToolbarShowsThePublicationName() {
        fun title(intent: Intent) = buildActivity(IssueCoverActivity::class.java, intent).setup().get().findViewById<Toolbar>(R.id.toolbar).title?.toString() ?: ""
        assertEquals("Ocean Sailing", title(IssueCoverActivity.getCallingIntent(app, "Ocean Sailing", "c.png")))
        // With no extras, the toolbar title is null, which the title helper turns into an empty
        // string.
        assertEquals("", title(Intent(app, IssueCoverActivity::class.java)))
    }

    @Test
    fun tocOpensTheTappedStoryAndRetriesAfterErrors() {
        fun toc(intent: Intent) = buildActivity(TocListActivity::class.java, intent).setup().get()
        fun TocListActivity.error() = findViewById<View>(R.id.viewstub_error_view).isShown
        // An intent with no issue ids shows the error view straight away.
        assertTrue(toc(Intent(app, TocListActivity::class.java)).error())
        backend.online = false
        val activity = toc(TocListActivity.getCallingIntent(app, 101, 10))
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        settle { activity.error() }
        backend.online = true
        // Puts the view back into its loading state before retrying, so the check afterwards shows
        // that the error was cleared by the retry.
        activity.showLoading(true)
        activity.findViewById<View>(R.id.empty_state_view_cta_b).performClick()
        // After the retry succeeds, the grid must hold three stories.
        settle { grid.adapter!!.itemCount == 3 }
        assertFalse(activity.error())
        assertTrue(grid.isShown)
        assertEquals(2, (grid.layoutManager as StaggeredGridLayoutManager).spanCount)
        // Measuring and laying out the grid creates view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(started().component!!.className.endsWith("ReaderActivity"))
        val click = event("click_issue_profile_card")
        // The card click records the recent issues list, the stories list screen, and the tapped
        // story's id.
        assertEquals(listOf("list_recent_issues", "screen_issue_stories_list", "1001"), listOf("param_clicked_list_name", "param_source_screen", "article_id").map { click[it] })
    }
}
