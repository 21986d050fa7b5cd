/*
 * Tests the payment summary and add-payment-method screens against the in-app backend from the
 * dependency component. Each path is steered by switching the signed-in user and the backend's
 * online flag. open signs a user in by email, runs an optional setup, launches the summary and
 * waits until the expected view is visible. waitFor polls a condition, idling the main looper and
 * sleeping between tries, because results may arrive from other threads. The tests cover which
 * payment method or call to action shows, the delete dialogs and retries, the error view's retry,
 * and the form's validation and save.
 */
package com.calnovo.baseapplication.purchases.presentation.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calnovo.baseapplication.di.appComponent
import com.google.android.material.textfield.TextInputLayout
import com.yachts.international.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaymentSummaryActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    private val backend = context.appComponent.backend()

    /**
     * shows defaults to the summary view; pass another id when the user has no payment profile or
     * the backend is offline. before runs after sign-in but before the activity starts.
     */
    private fun open(email: String, shows: Int = R.id.payment_summary_view_id, before: () -> Unit = {}): Activity {
        // first throws if no backend user has that email.
        backend.signedInUser = backend.users.first { it.email == email }
        before()
        return Robolectric.buildActivity(PaymentSummaryActivity::class.java,
            PaymentSummaryActivity.getCallingIntent(context, "profile")).setup().get().also { waitFor { it.visible(shows) } }
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 300 tries with a 10 ms sleep each, so about three seconds plus idling time before
        // the final assertion fails the test.
        repeat(300) { if (!condition()) shadowOf(context.mainLooper).idle().also { Thread.sleep(10) } }
        assertTrue(condition())
    }

    private fun Activity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    private fun string(id: Int, vararg args: Any) = context.getString(id, *args)

    @Test
    fun showsCardPaypalOrCallToAction() {
        val card = open("reader@example.com")
        assertEquals(string(R.string.payment_summary_credit_card, "Visa"), card.text(R.id.tv_payment_method))
        assertTrue(card.text(R.id.tv_second_row_item).endsWith("4242"))

        // The masked address keeps only the first and last characters of the local part.
        assertEquals("s********r@example.com", open("sailor@example.com").text(R.id.tv_first_row_item))

        // With no payment profile the summary must show the call to action instead of the summary
        // view.
        backend.signedInUser!!.paymentProfile = null
        open("sailor@example.com", R.id.payment_method_call_to_action_id)
    }

    @Test
    fun deleteAlertsOnAutoRenewalElseConfirmsAFailedCheckShowsTheErrorViewAFailedDeleteRetries() {
        open("reader@example.com").tap(R.id.btn_delete)
        // For this user, delete opens an alert about the auto-renewing subscription rather than
        // proceeding.
        waitFor { ShadowDialog.getLatestDialog() != null }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(string(R.string.payment_summary_auto_renewable_subscription, string(R.string.application_name)),
            alert.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // Offline, the delete check fails, so the error view appears and no new dialog opens; the
        // latest dialog is still the earlier alert.
        val activity = open("sailor@example.com").apply { backend.online = false; tap(R.id.btn_delete) }
        waitFor { activity.visible(R.id.error_view_id) }
        assertTrue(ShadowDialog.getLatestDialog() === alert)
        backend.online = true
        activity.tap(R.id.empty_state_view_cta_b)
        waitFor { activity.visible(R.id.payment_summary_view_id) }
        activity.tap(R.id.btn_delete)
        // Back online, delete opens a new confirmation dialog. The backend goes offline again
        // before confirming, so the delete itself fails and a snackbar with an action appears.
        waitFor { ShadowDialog.getLatestDialog() !== alert }
        backend.online = false
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { activity.findViewById<View>(com.google.android.material.R.id.snackbar_action) != null }
        backend.online = true
        activity.tap(com.google.android.material.R.id.snackbar_action)
        waitFor { activity.visible(R.id.payment_method_call_to_action_id) }
        // The snackbar retry succeeds online and clears the payment profile, leaving the call to
        // action on screen.
        assertEquals(null, backend.signedInUser!!.paymentProfile)
    }

    @Test
    fun errorViewRetryRefetches() {
        val activity = open("reader@example.com", R.id.error_view_id) { backend.online = false }
        backend.online = true
        activity.tap(R.id.empty_state_view_cta_b)
        waitFor { activity.visible(R.id.payment_summary_view_id) && !activity.visible(R.id.error_view_id) }
    }

    @Test
    fun formRejectsEmptyNumberThenSavesAndSummaryRefetches() {
        val summary = open("reader@example.com")
        summary.tap(R.id.btn_update)
        // Update starts the form for a result; that intent both builds the form and later carries
        // its result back.
        val started = shadowOf(summary).nextStartedActivityForResult

        val form = Robolectric.buildActivity(AddPaymentMethodActivity::class.java, started.intent).setup().get()
        mapOf(R.id.card_first_name_field to "Al", R.id.card_last_name_field to "Re", R.id.card_cvv_field to "123",
            R.id.billing_address_field to "2 Quay", R.id.billing_city_field to "Ryde", R.id.billing_country_field to "GB")
            .forEach { (id, value) -> form.findViewById<TextView>(id).text = value }
        // Every field except the card number is filled, so saving puts the required error on the
        // number field.
        shadowOf(form).clickMenuItem(R.id.action_save_payment_method)
        assertEquals(string(R.string.add_payment_method_required),
            form.findViewById<TextInputLayout>(R.id.card_number_tip).error.toString())

        form.findViewById<TextView>(R.id.card_number_field).text = "5555444433331111"
        shadowOf(form).clickMenuItem(R.id.action_save_payment_method)
        waitFor { form.isFinishing && shadowOf(form).resultCode == Activity.RESULT_OK }

        // The two activities are built separately, so the form's result is handed to the summary
        // by hand.
        shadowOf(summary).receiveResult(started.intent, Activity.RESULT_OK, null)
        waitFor { summary.text(R.id.tv_payment_method) == string(R.string.payment_summary_credit_card, "Mastercard") }
        // Leaving the summary after the payment method changed must return RESULT_OK to its own
        // caller.
        summary.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(summary).resultCode)
    }
}
