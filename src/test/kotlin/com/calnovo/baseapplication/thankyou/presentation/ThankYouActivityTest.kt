package com.calnovo.baseapplication.thankyou.presentation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.issue.presentation.view.custom.ForbiddenDownloadDialog
import com.calnovo.sdk.CalnovoPro
import com.calnovo.services.model.PromotionType
import com.yachts.international.R
import order.OrderResultView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThankYouActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(single: Boolean, issues: Int, promo: PromotionType? = null) = Robolectric.buildActivity(
        ThankYouActivity::class.java,
        ThankYouActivity.getCallingIntent(
            app, OrderResultView(10, 101, "Ocean Sailing", "Ocean Sailing No. 1", null, 4.99, "USD", single, issues), "SUMMER24", promo
        )
    ).setup().get()

    /** Null for a hidden view. */
    private fun ThankYouActivity.texts() =
        listOf(R.id.tv_publication_name, R.id.tv_total_price, R.id.tv_order_contains_title, R.id.tv_order_contains_content, R.id.read_button)
            .map { id -> findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString() }

    private fun event(name: String) = app.appComponent.recordingAnalyticsTracker().events.last { it.name == name }.params

    @Test
    fun singleIssueOrderIsShownAndReportedAndReadOpensIt() {
        val page = open(single = true, issues = 1)
        assertEquals(listOf("Ocean Sailing", "$4.99", "Issue title", "Ocean Sailing No. 1", "Read issue"), page.texts())
        assertEquals("param_item_type_single_issue", event("purchase")["param_item_type"])
        page.findViewById<View>(R.id.read_button).performClick()
        assertEquals(101, shadowOf(page).nextStartedActivity.getIntExtra("EXTRA_ISSUE_ID", 0))
    }

    @Test
    fun subscriptionOrdersShowTheirPackage() {
        val latest = "Read latest issue"
        assertEquals(listOf("Ocean Sailing", "$4.99", "Package title", "Subscribe description: 3", latest), open(true, 3).texts())
        assertEquals(listOf("Ocean Sailing", "$4.99", null, null, latest), open(false, 0).texts())
        assertEquals(listOf("Ocean Sailing", "$0.00", null, null, latest), open(false, 12, PromotionType.FreeTrialOffer).texts())
        assertEquals(
            listOf("param_item_type_subscription", "SUMMER24", "value_promotion_free_trial"),
            event("purchase").let { listOf(it["param_item_type"], it["param_campaign_code"], it["param_promotion_type"]) }
        )
    }

    @Test
    fun downloadErrorShowsTheForbiddenDialogAndBackToShopReturnsOk() {
        val page = open(single = true, issues = 1)
        CalnovoPro.sdk().engine.download(9999)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(page.supportFragmentManager.findFragmentByTag(ForbiddenDownloadDialog.TAG))
        page.findViewById<View>(R.id.back_button).performClick()
        assertEquals(R.id.menu_shop, shadowOf(page).nextStartedActivity.getIntExtra("TAB_MENU_ID_EXTRA", 0))
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
