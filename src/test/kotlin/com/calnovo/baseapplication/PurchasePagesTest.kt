/*
 * Robolectric tests that drive the purchase screens: the start-reading subscription page, the free
 * trial page, buying an issue from the magazine profile, and the thank-you page. Every test shares
 * one backend and one billing client taken from the app component. A test changes their sign-in
 * state, online flag, offer or billing store part way through, so each step sees whatever state
 * the earlier steps left behind. The helpers open an activity fully set up, read visible texts,
 * tap views and return the shadow activity, and advance the main looper until an asynchronous
 * result shows up.
 */
package com.calnovo.baseapplication

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.aycrsubscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.issue.presentation.view.activity.FreeTrialActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.issue.presentation.view.custom.ForbiddenDownloadDialog
import com.calnovo.baseapplication.thankyou.presentation.ThankYouActivity
import com.calnovo.baseapplication.user.presentation.view.activity.AuthFormActivity
import com.calnovo.billing.BillingResult
import com.calnovo.billing.PlayStore
import com.calnovo.sdk.CalnovoPro
import com.calnovo.services.model.PromotionType
import com.yachts.international.R
import issuemodel.IssueView
import models.AycrView
import order.OrderResultView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PurchasePagesTest {

    /**
     * Every activity in these tests is built from this application, so they all reach the same app
     * component.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val backend = app.appComponent.backend()
    /**
     * texts reads these four views in this order, and the assertions list their values to match:
     * perk count, price line, button label, disclaimer.
     */
    private val aycrIds = intArrayOf(R.id.perks_list, R.id.price_per_month, R.id.subscribe_button, R.id.disclaimer_text)

    /**
     * setup() takes the activity through create, start, resume and visible before it is returned,
     * so views can be read straight away.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent) = Robolectric.buildActivity(type, intent).setup().get()
    private fun aycr(intent: Intent = AycrStartReadingActivity.getCallingIntent(app, 101, 10)) = open(AycrStartReadingActivity::class.java, intent)
    private fun freeTrial(id: Long) = open(FreeTrialActivity::class.java, FreeTrialActivity.getCallingIntent(app, id, false))
    /**
     * Every thank-you page uses the same order values, which is why later assertions expect
     * "Ocean", "No. 1" and "$4.99". Only single, the issue count and the promotion change between
     * calls.
     */
    private fun thankYou(single: Boolean, issues: Int, promo: PromotionType? = null) = open(ThankYouActivity::class.java,
        ThankYouActivity.getCallingIntent(app, OrderResultView(10, 101, "Ocean", "No. 1", "cover_101.png", 4.99, "USD", single, issues), "C1", promo))

    /**
     * A hidden view gives null, a RecyclerView gives its adapter item count as a string, and any
     * other view is cast to TextView. For example, a perks list with three items reads "3".
     */
    private fun Activity.texts(vararg ids: Int) = ids.map { id ->
        findViewById<View>(id).takeIf { it.isShown }?.let { if (it is RecyclerView) "${it.adapter!!.itemCount}" else (it as TextView).text.toString() }
    }

    /**
     * apply performs the click and still returns the activity, so the caller gets its shadow and
     * can read the started intents or the result.
     */
    private fun Activity.tap(id: Int) = shadowOf(apply { findViewById<View>(id).performClick() })

    /**
     * Polls up to 50 times, moving the main looper 100 ms ahead each time, so a snackbar has up to
     * 5 s of looper time to appear. Returns null if none appears.
     */
    private fun Activity.snackbar(): String? {
        repeat(50) {
            findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.let { return it.text.toString() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return null
    }

    /**
     * There is no early exit: all 100 rounds always run, giving 10 s of looper time. Real 20 ms
     * sleeps happen only while done() is still false, which lets background threads finish.
     */
    private fun settle(done: () -> Boolean) = repeat(100) { if (!done()) Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * With a request, delivers RESULT_OK for it; with null, presses back instead. Either way the
     * activity must end up finishing with RESULT_OK.
     */
    private fun Activity.returnsOk(request: Intent?) {
        request?.let { shadowOf(this).receiveResult(it, Activity.RESULT_OK, null) } ?: onBackPressed()
        assertEquals(listOf(true, Activity.RESULT_OK), listOf(isFinishing, shadowOf(this).resultCode))
    }

    @Test
    fun aycrPage() {
        val page = aycr()
        assertEquals(listOf("3", "Free trial, then $9.99", "Start free trial", "Renews monthly until cancelled."), page.texts(*aycrIds))
        // While signed out, the subscribe button starts sign-in for a result with request code
        // 1007.
        val signIn = page.tap(R.id.subscribe_button).nextStartedActivityForResult
        assertEquals(1007, signIn.requestCode)
        backend.signIn("reader@example.com", "secret1")
        // Once signed in, a second tap tries to purchase. The billing store in place at this point
        // reports that purchases are unavailable.
        page.tap(R.id.subscribe_button)
        assertEquals("Purchases are not available on this device", page.snackbar())
        page.returnsOk(signIn.intent)

        // From here on, every purchase through the billing client succeeds with response 0.
        app.appComponent.billingClient().store = PlayStore { BillingResult(0, "paid") }
        val paid = aycr()
        val thankYou = paid.tap(R.id.subscribe_button).nextStartedActivityForResult
        // A successful purchase opens the thank-you page with request code 1010 and records
        // product 5004 as the user's latest subscription.
        assertEquals(listOf<Any>(1010, 5004L), listOf(thankYou.requestCode, backend.user().subscriptions.last().productId))
        paid.returnsOk(thankYou.intent)
        // The intent the page passes to the thank-you screen is reused to open that screen
        // directly. Its read button must then open issue 104.
        val storefrontOrder = aycr(AycrStartReadingActivity.getCallingIntent(app, 5002L, true, false, false)).tap(R.id.subscribe_button).nextStartedActivityForResult.intent
        assertEquals(104, open(ThankYouActivity::class.java, storefrontOrder).tap(R.id.read_button).nextStartedActivity.getIntExtra("ISSUE_ID", 0))
        assertEquals("10", app.appComponent.recordingAnalyticsTracker().events.last { it.name == "purchase" }.params["param_publication_id"])

        // With terms removed from the offer, the disclaimer is expected to be hidden, which texts
        // reports as null.
        backend.aycrOffer = backend.aycrOffer.copy(terms = null)
        assertEquals(listOf("3", "$12.99/month", "Subscribe", null), aycr(AycrStartReadingActivity.getCallingIntent(app, 5005L, true, false, false)).texts(*aycrIds))
        backend.online = false
        // Offline, a page given its own AycrView still shows that view's data: one perk and
        // "$1/month". Only the first two fields are compared.
        assertEquals(listOf("1", "$1/month"), aycr(AycrStartReadingActivity.getCallingIntent(app, 101, 10, AycrView(1, "$1", false, listOf("A"), null))).texts(*aycrIds).take(2))
        // Offline with no AycrView, the page shows a "No connection" toast, leaves no dialog
        // showing, and finishes when back is pressed.
        val failed = aycr().apply { onBackPressed() }
        assertEquals(listOf(false, "No connection", true), listOf(ShadowDialog.getLatestDialog().isShowing, ShadowToast.getTextOfLatestToast(), failed.isFinishing))
    }

    @Test
    fun freeTrialPage() {
        val page = freeTrial(5004)
        assertEquals(listOf("Free trial, then $9.99"), page.texts(R.id.activity_free_trial_disclaimer_tv))
        // This page starts sign-in with request code 1001.
        val signIn = page.tap(R.id.activity_free_trial_cta_b).nextStartedActivityForResult
        assertEquals(1001, signIn.requestCode)
        backend.signIn("reader@example.com", "secret1")
        // Delivering the sign-in result leads to an error snackbar rather than a purchase, and
        // back then finishes the page with RESULT_OK.
        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_OK, null)
        assertEquals("Unexpected error", page.snackbar())
        page.returnsOk(null)
        // Product 5005 takes a different path: the button opens the shop tab instead of starting
        // sign-in.
        assertEquals(R.id.menu_shop, freeTrial(5005).tap(R.id.activity_free_trial_cta_b).nextStartedActivity.getIntExtra("TAB_MENU_ID_EXTRA", 0))
        backend.online = false
        val offline = freeTrial(5004)
        // Offline, the page shows a network error and keeps its main container hidden.
        assertEquals("Network error" to false, offline.snackbar() to offline.findViewById<View>(R.id.activity_free_trial_container_cv).isShown)
    }

    @Test
    fun paidIssuePurchaseSignsInFirstThenJoinsTheLibrary() {
        val charged = mutableListOf<String>()
        // charged records every product sent to the store, so the signed-out check below can
        // confirm nothing was billed.
        app.appComponent.billingClient().store = PlayStore { charged += it; BillingResult(0, "paid") }
        val profile = open(MagazineProfileActivity::class.java, MagazineProfileActivity.getCallingIntent(app, IssueView(104, 10), sourceScreen = "shop"))
        // Signed out, the buy button starts AuthFormActivity with the source screen passed
        // through, and no charge is made.
        val signIn = profile.tap(R.id.btn_buy_issue).nextStartedActivity
        assertEquals(listOf(AuthFormActivity::class.java.name, "shop", 0), listOf(signIn.component!!.className, signIn.getStringExtra("SOURCE_SCREEN"), charged.size))
        backend.signIn("reader@example.com", "secret1")
        profile.tap(R.id.btn_buy_issue)
        // peekNextStartedActivity leaves the intent in the queue, so nextStartedActivity below can
        // still read it.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(listOf(true, 104), listOf(104 in backend.user().libraryIssueIds, shadowOf(app).nextStartedActivity.getIntExtra("ISSUE_ID", 0)))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun thankYouPage() {
        val rows = intArrayOf(R.id.tv_total_price, R.id.tv_order_contains_title, R.id.tv_order_contains_content, R.id.read_button)
        // A free-trial order of 12 issues that is not single shows a $0.00 total, hides both
        // order-contents rows, and offers the latest issue.
        assertEquals(listOf("$0.00", null, null, "Read latest issue"), thankYou(false, 12, PromotionType.FreeTrialOffer).texts(*rows))
        assertEquals("value_promotion_free_trial", app.appComponent.recordingAnalyticsTracker().events.last { it.name == "purchase" }.params["param_promotion_type"])
        // A single order of 3 issues is described as a package.
        assertEquals(listOf("Package", "Your package contains 3 issues"), thankYou(true, 3).texts(*rows).subList(1, 3))
        val page = thankYou(true, 1)
        val cover = page.findViewById<ImageView>(R.id.iv_publication_cover).apply { settle { drawable != null } }
        // Checks that the cover has loaded and that each of five views is fully on screen: it has
        // a visible rect, and that rect is as tall as the view.
        assertEquals(List(6) { true }, listOf(cover.drawable != null) + listOf(cover.id, R.id.tv_publication_name, R.id.tv_total_price, R.id.read_button, R.id.back_button)
            .map { id -> page.findViewById<View>(id).let { Rect().run { it.getGlobalVisibleRect(this) && height() == it.height } } })
        assertEquals(listOf("Ocean", "$4.99", "Issue", "No. 1", "Read issue"), page.texts(R.id.tv_publication_name, *rows))
        assertEquals(101, page.tap(R.id.read_button).nextStartedActivity.getIntExtra("ISSUE_ID", 0))
        // Asking the engine for download 9999 and draining the looper must bring up the
        // forbidden-download dialog on this page.
        CalnovoPro.sdk().engine.download(9999)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, page.supportFragmentManager.findFragmentByTag(ForbiddenDownloadDialog.TAG) != null)
        // Back opens the shop tab and also leaves RESULT_OK set on the page.
        assertEquals(R.id.menu_shop, page.tap(R.id.back_button).nextStartedActivity.getIntExtra("TAB_MENU_ID_EXTRA", 0))
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
