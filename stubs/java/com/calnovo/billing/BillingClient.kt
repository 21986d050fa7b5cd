/*
 * Stand-in for Google Play Billing. There is no Play Store on this host, so every purchase is answered
 * BILLING_UNAVAILABLE and nothing is ever paid; only a test may connect a store of its own.
 */
package com.calnovo.billing

import javax.inject.Inject
import javax.inject.Singleton

/** The response codes of Google Play Billing that the app tells apart. */
object BillingResponseCode {
    const val OK = 0
    const val USER_CANCELED = 1
    const val SERVICE_UNAVAILABLE = 2
    const val BILLING_UNAVAILABLE = 3
    const val ITEM_UNAVAILABLE = 4
    const val DEVELOPER_ERROR = 5
    const val ERROR = 6
    const val ITEM_ALREADY_OWNED = 7
}

/** The answer to a purchase; [purchaseToken] is set only for [BillingResponseCode.OK]. */
class BillingResult(val responseCode: Int, val purchaseToken: String? = null)

/** The store at the other end of the billing connection. */
fun interface PlayStore {
    fun purchase(productId: String): BillingResult
}

@Singleton
class BillingClient @Inject constructor() {

    /** No Play Store here: billing is unavailable. */
    var store: PlayStore = PlayStore { BillingResult(BillingResponseCode.BILLING_UNAVAILABLE) }

    /** Runs the purchase flow for the store product [productId]. */
    fun launchBillingFlow(productId: String): BillingResult = store.purchase(productId)
}
