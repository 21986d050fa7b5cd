/*
 * Stand-in for the backend's order service (com.calnovo.services): orders of paid store purchases for the
 * signed-in user of the backend stand-in (com.calnovo.services.Backend).
 */
package com.calnovo.services.purchase

import com.calnovo.services.Backend
import com.calnovo.services.ServiceException
import com.calnovo.services.UserSubscriptionData
import javax.inject.Inject

/** [issueId] and [publicationId] are 0 when the order names none. */
data class OrderDto(
    val amount: Double, val currency: String, val isSinglePurchase: Boolean, val numberOfIssues: Int, val freeTrial: Boolean,
    val publicationId: Int, val publicationName: String, val issueId: Int, val issueName: String?, val coverImage: String?
)

class OrderService @Inject constructor(private val backend: Backend) {

    fun isSignedIn() = backend.signedInUser != null

    /**
     * The product joins the user's subscriptions: signed out is a 401, no payment a 402, a product already held a 409.
     * The order is for [issueId], else the latest issue of the product's publication, else of [publicationId].
     */
    fun createOrder(productId: Long, purchaseToken: String, publicationId: Int, issueId: Int?): OrderDto {
        backend.request()
        val user = backend.user()
        val product = backend.product(productId)
        if (purchaseToken.isBlank()) throw ServiceException(402, "No payment")
        if (user.subscriptions.any { it.productId == productId }) throw ServiceException(409, "Already subscribed")
        user.subscriptions += UserSubscriptionData(productId, autoRenew = true)
        val issue = issueId?.takeIf { it > 0 }?.let { backend.issue(it) } ?: latestIssue(product.publicationId ?: publicationId)
        val publication = issue?.let { backend.publication(it.publicationId) }
        return OrderDto(
            product.price, product.currency, product.type == 1, product.credits ?: 0, product.freeTrial,
            publication?.id ?: 0, publication?.name ?: product.name, issue?.id ?: 0, issue?.name, issue?.coverImage
        )
    }

    /** A single issue bought in the store joins the user's library: signed out is a 401, no payment a 402. */
    fun createIssueOrder(issueId: Int, purchaseToken: String) {
        backend.request()
        val user = backend.user()
        backend.issue(issueId)
        if (purchaseToken.isBlank()) throw ServiceException(402, "No payment")
        if (issueId !in user.libraryIssueIds) user.libraryIssueIds += issueId
    }

    /** The issue an order lets the user read: [issueId], else the publication's latest, else the store's newest. */
    fun getReadableIssueId(issueId: Int, publicationId: Int): Int {
        backend.request()
        return if (issueId > 0) backend.issue(issueId).id else (latestIssue(publicationId) ?: backend.issues.maxBy { it.id }).id
    }

    private fun latestIssue(publicationId: Int) = backend.issues.filter { it.publicationId == publicationId }.maxByOrNull { it.id }
}
