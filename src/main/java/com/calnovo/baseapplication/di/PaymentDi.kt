package com.calnovo.baseapplication.di

import com.calnovo.baseapplication.purchases.presentation.activity.AddPaymentMethodActivity
import com.calnovo.baseapplication.purchases.presentation.activity.PaymentSummaryActivity

interface PaymentInjector {
    fun injectMembers(activity: PaymentSummaryActivity)
    fun inject(activity: AddPaymentMethodActivity)

    /** Fills the summary's @Inject fields, then gives its presenter the screen as its view. */
    fun inject(activity: PaymentSummaryActivity) {
        injectMembers(activity)
        activity.presenter.attachView(activity)
    }
}
