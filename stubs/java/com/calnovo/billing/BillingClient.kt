/*
 * Stand-in for Google Play Billing. There is no Play Store here: every purchase is answered BILLING_UNAVAILABLE
 * and nothing is paid; only a test may connect a store of its own.
 */
package com.calnovo.billing

import javax.inject.Inject
import javax.inject.Singleton

object BillingResponseCode {
    const val OK = 0
    const val SERVICE_UNAVAILABLE = 2
    const val BILLING_UNAVAILABLE = 3
    const val ITEM_UNAVAILABLE = 4
    const val ERROR = 6
    const val ITEM_ALREADY_OWNED = 7
}

class BillingResult(val responseCode: Int, val purchaseToken: String? = null)

fun interface PlayStore {
    fun purchase(productId: String): BillingResult
}

@Singleton
class BillingClient @Inject constructor() {

    var store = PlayStore { BillingResult(BillingResponseCode.BILLING_UNAVAILABLE) }

    fun launchBillingFlow(productId: String): BillingResult = store.purchase(productId)
}
