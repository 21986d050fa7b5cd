/*
 * Stand-in for the backend's offer service (com.calnovo.services): the all-you-can-read offer and the store's
 * products, from the backend stand-in (com.calnovo.services.Backend).
 */
package com.calnovo.services.purchase

import com.calnovo.services.Backend
import com.calnovo.services.ProductData
import javax.inject.Inject

/** [freeTrial]: whether this user still gets the product's trial; [price] is charged monthly after it. */
data class AycrOfferDto(val productId: Long, val perks: List<String>, val terms: String?, val price: Double, val currency: String, val freeTrial: Boolean)

class OfferService @Inject constructor(private val backend: Backend) {

    /** The offer shown for an issue of a publication; an unknown one is a 404. */
    fun getAycrOffer(publicationId: Int, issueId: Int?): AycrOfferDto {
        backend.request()
        if (publicationId > 0) backend.publication(publicationId)
        if (issueId != null && issueId > 0) backend.issue(issueId)
        return offer(backend.product(backend.aycrOffer.productId), backend.aycrOffer.monthlyPrice)
    }

    fun getProductOffer(productId: Long): AycrOfferDto {
        backend.request()
        return backend.product(productId).let { offer(it, it.price) }
    }

    private fun offer(product: ProductData, price: Double) = with(backend.aycrOffer) {
        AycrOfferDto(
            product.id, perks, terms, price, product.currency,
            product.freeTrial && backend.signedInUser?.subscriptions?.none { it.productId == product.id } != false
        )
    }
}
