/*
 * Defines the exception for a refused store payment and the result that pairs a placed order with
 * any promotion. It also holds the purchase step, which runs billing first and then places the
 * backend order.
 */
package com.calnovo.baseapplication.issue.domain.entitlements.validation.subscription

import com.calnovo.billing.BillingClient
import com.calnovo.billing.BillingResponseCode
import com.calnovo.services.model.PromotionType
import com.calnovo.services.purchase.OrderService
import order.OrderResultView
import javax.inject.Inject

class BillingException(val responseCode: Int) : Exception("Billing response $responseCode")

class PlacedOrder(val order: OrderResultView, val promotionType: PromotionType?)

/** Buys a subscription product: Google Play takes the payment (else [BillingException]), then the backend places the order. */
class SubscriptionPurchaseInteractor @Inject constructor(
    private val billingClient: BillingClient,
    private val orderService: OrderService
) {

    fun isSignedIn() = orderService.isSignedIn()

    /**
     * Blocks while it runs. A non-OK billing code throws before any order is made, and a missing
     * purchase token is sent as an empty string.
     */
    fun purchase(productId: Long, publicationId: Int, issueId: Int?): PlacedOrder {
        val result = billingClient.launchBillingFlow(productId.toString())
        if (result.responseCode != BillingResponseCode.OK) throw BillingException(result.responseCode)
        return orderService.createOrder(productId, result.purchaseToken.orEmpty(), publicationId, issueId).run {
            PlacedOrder(
                OrderResultView(this.publicationId, this.issueId, publicationName, issueName, coverImage, amount, currency, isSinglePurchase, numberOfIssues),
                if (freeTrial) PromotionType.FreeTrialOffer else null
            )
        }
    }
}
