package com.calnovo.baseapplication.aycrsubscriptionpage.presentation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.thankyou.presentation.snackbarText
import com.calnovo.billing.BillingResponseCode as Code
import com.calnovo.billing.BillingResult
import com.calnovo.billing.PlayStore
import com.yachts.international.R
import models.AycrView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AycrStartReadingActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = app.appComponent.backend()

    private fun open(intent: Intent = AycrStartReadingActivity.getCallingIntent(app, 101, 10)) =
        Robolectric.buildActivity(AycrStartReadingActivity::class.java, intent).setup().get()

    /** Perk count, price, button, disclaimer (null when hidden). */
    private fun Activity.screen() = listOf(findViewById<RecyclerView>(R.id.perks_list).adapter!!.itemCount.toString()) +
        listOf(R.id.price_per_month, R.id.subscribe_button, R.id.disclaimer_text)
            .map { id -> findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString() }

    private fun Activity.subscribe() = apply { findViewById<View>(R.id.subscribe_button).performClick() }

    private fun Activity.closedWithOk(request: Intent) {
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, null)
        assertEquals(listOf(true, Activity.RESULT_OK), listOf(isFinishing, shadowOf(this).resultCode))
    }

    @Test
    fun issueOfferIsShownAndSubscribingSignsInThenMeetsUnavailableBilling() {
        val page = open()
        assertEquals(listOf("3", "Aycr free trial text: $9.99", "Free aycr button", "Renews monthly until cancelled."), page.screen())
        val signIn = shadowOf(page.subscribe()).nextStartedActivityForResult
        assertEquals(1007, signIn.requestCode)
        backend.signIn("reader@example.com", "secret1")
        assertEquals("Google iap error billing unavailable", page.subscribe().snackbarText())
        page.closedWithOk(signIn.intent)
    }

    @Test
    fun storefrontProductWithoutTermsAndPrebuiltOfferNeedNoIssue() {
        backend.aycrOffer = backend.aycrOffer.copy(terms = null)
        assertEquals(listOf("3", "$12.99/month", "Subscribe aycr button", null), open(AycrStartReadingActivity.getCallingIntent(app, 5005L, true, false, false)).screen())
        backend.online = false
        val prebuilt = AycrView(5004, "$1.00", false, listOf("One"), "Terms")
        assertEquals(listOf("1", "$1.00/month", "Subscribe aycr button", "Terms"), open(AycrStartReadingActivity.getCallingIntent(app, 101, 10, prebuilt)).screen())
    }

    @Test
    fun eachRefusalShowsItsMessage() {
        backend.signIn("reader@example.com", "secret1")
        val billing = app.appComponent.billingClient()
        mapOf(
            Code.ITEM_ALREADY_OWNED to "Google iap error item already owned",
            Code.ITEM_UNAVAILABLE to "Google iap error item unavailable"
        ).forEach { (code, message) ->
            billing.store = PlayStore { BillingResult(code) }
            assertEquals(message, open().subscribe().snackbarText())
        }
        billing.store = PlayStore { BillingResult(Code.ERROR) }
        open().subscribe()
        assertEquals("Error google iap description", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun paidPurchasePlacesTheOrderAndTheThankYouPageClosesThePage() {
        val user = backend.signIn("reader@example.com", "secret1")
        app.appComponent.billingClient().store = PlayStore { BillingResult(Code.OK, "token-$it") }
        val page = open().subscribe()
        val thankYou = shadowOf(page).nextStartedActivityForResult
        assertEquals(1010, thankYou.requestCode)
        assertEquals(5004L, user.subscriptions.last().productId)
        page.closedWithOk(thankYou.intent)
    }
}
