package com.calnovo.baseapplication.di

import com.calnovo.baseapplication.aycrsubscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.FreeTrialActivity
import com.calnovo.baseapplication.thankyou.presentation.ThankYouActivity
import com.calnovo.billing.BillingClient

interface PurchaseInjector {
    fun inject(activity: AycrStartReadingActivity)
    fun inject(activity: FreeTrialActivity)
    fun injectMembers(activity: ThankYouActivity)

    /** Fills the page's @Inject fields, then gives its presenter the page as its view. */
    fun inject(activity: ThankYouActivity) {
        injectMembers(activity)
        activity.presenter.view = activity
    }

    /** Google Play's stand-in (tests connect a store of their own through it). */
    fun billingClient(): BillingClient
}
