/*
 * Stand-in for the backend's order service (com.calnovo.services): places the order of a paid store purchase for
 * the signed-in user of the backend stand-in (com.calnovo.services.Backend) and tells which issue it lets them read.
 */
package com.calnovo.services.purchase

import com.calnovo.services.Backend
import com.calnovo.services.ServiceException
import com.calnovo.services.UserSubscriptionData
import javax.inject.Inject

/** [numberOfIssues] is the product's issue count (0 when it is not counted); [issueId] is 0 for no issue. */
data class OrderDto(
    val productId: Long,
    val amount: Double,
    val currency: String,
    val isSinglePurchase: Boolean,
    val numberOfIssues: Int,
    val freeTrial: Boolean,
    val publicationId: Int,
    val publicationName: String,
    val issueId: Int,
    val issueName: String?,
    val coverImage: String?
)

class OrderService @Inject constructor(private val backend: Backend) {

    /** Whether this device holds a signed-in session; orders need one. */
    fun isSignedIn(): Boolean = backend.signedInUser != null

    /**
     * Places the order paid with [purchaseToken]: the product joins the user's subscriptions. Not signed in is a
     * 401, a product the user already has a 409. The order is for [issueId], else the publication's latest issue.
     */
    fun createOrder(productId: Long, purchaseToken: String, publicationId: Int, issueId: Int?): OrderDto {
        backend.request()
        val user = backend.user()
        val product = backend.product(productId)
        if (purchaseToken.isBlank()) throw ServiceException(402, "No payment")
        if (user.subscriptions.any { it.productId == productId }) throw ServiceException(409, "Already subscribed")
        val freeTrial = product.freeTrial
        user.subscriptions += UserSubscriptionData(productId, autoRenew = true)
        val issue = issueId?.takeIf { it > 0 }?.let { backend.issue(it) }
            ?: backend.issues.filter { it.publicationId == publicationId }.maxByOrNull { it.id }
        val publication = issue?.let { backend.publication(it.publicationId) }
        return OrderDto(
            product.id, product.price, product.currency, product.type == 1, product.credits ?: 0, freeTrial,
            publication?.id ?: 0, publication?.name ?: product.name, issue?.id ?: 0, issue?.name,
            issue?.coverImage ?: publication?.coverImage
        )
    }

    /** The issue an order lets the user read: [issueId], else the publication's latest, else the store's newest. */
    fun getReadableIssueId(issueId: Int, publicationId: Int): Int {
        backend.request()
        if (issueId > 0) return backend.issue(issueId).id
        return (backend.issues.filter { it.publicationId == publicationId }.ifEmpty { backend.issues }).maxOf { it.id }
    }
}
