package com.calnovo.baseapplication.issue.presentation.view.activity

import android.app.Activity
import android.widget.TextView
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.thankyou.presentation.snackbarText
import com.yachts.international.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FreeTrialActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = app.appComponent.backend()

    private fun open(productId: Long) =
        Robolectric.buildActivity(FreeTrialActivity::class.java, FreeTrialActivity.getCallingIntent(app, productId, false)).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun trialIsOfferedThenSignInBuysItAndBackReportsTheSignIn() {
        val page = open(5004)
        assertEquals("Free trial description: Magazines", page.text(R.id.activity_free_trial_message_tv))
        assertEquals("Aycr free trial text: $9.99", page.text(R.id.activity_free_trial_disclaimer_tv))
        page.findViewById<TextView>(R.id.activity_free_trial_cta_b).performClick()
        val signIn = shadowOf(page).nextStartedActivityForResult
        assertEquals(1001, signIn.requestCode)
        backend.signIn("reader@example.com", "secret1")
        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_OK, null)
        assertEquals("Unexpected error", page.snackbarText())
        @Suppress("DEPRECATION") page.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun productWithoutTrialOffersTheWayBackToTheShop() {
        val page = open(5005)
        assertEquals("Back to shop", page.text(R.id.activity_free_trial_cta_b))
        page.findViewById<TextView>(R.id.activity_free_trial_cta_b).performClick()
        assertEquals(R.id.menu_shop, shadowOf(page).nextStartedActivity.getIntExtra("TAB_MENU_ID_EXTRA", 0))
    }

    @Test
    fun failuresShowTheirSnackbars() {
        assertEquals("Unexpected error", open(999).snackbarText())
        backend.online = false
        assertEquals("Network error", open(5004).snackbarText())
    }
}
