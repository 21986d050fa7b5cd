package com.calnovo.baseapplication.issue.domain.entitlements.validation.subscription

import com.calnovo.billing.BillingClient
import com.calnovo.billing.BillingResponseCode
import com.calnovo.services.model.PromotionType
import com.calnovo.services.purchase.OrderService
import order.OrderResultView
import javax.inject.Inject

/** Google Play did not take the payment; [responseCode] is its [BillingResponseCode]. */
class BillingException(val responseCode: Int) : Exception("Billing response $responseCode")

/** A placed order and the introductory offer it was bought with. */
class PlacedOrder(val order: OrderResultView, val promotionType: PromotionType?)

/**
 * Buys a subscription product: Google Play takes the payment, then the backend places the order.
 */
class SubscriptionPurchaseInteractor @Inject constructor(
    private val billingClient: BillingClient,
    private val orderService: OrderService
) {

    fun isSignedIn(): Boolean = orderService.isSignedIn()

    /** @throws BillingException when Google Play answers anything but OK; nothing is ordered then. */
    fun purchase(productId: Long, publicationId: Int, issueId: Int?): PlacedOrder {
        val result = billingClient.launchBillingFlow(productId.toString())
        if (result.responseCode != BillingResponseCode.OK) throw BillingException(result.responseCode)
        val order = orderService.createOrder(productId, result.purchaseToken.orEmpty(), publicationId, issueId)
        return PlacedOrder(
            OrderResultView(
                order.publicationId, order.issueId, order.publicationName, order.issueName, order.coverImage,
                order.amount, order.currency, order.isSinglePurchase, order.numberOfIssues
            ),
            if (order.freeTrial) PromotionType.FreeTrialOffer else null
        )
    }
}
