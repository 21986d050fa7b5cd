/*
 * Stand-in for the backend's offer and product services (com.calnovo.services): the all-you-can-read offer and the
 * store's access products, computed from the backend stand-in (com.calnovo.services.Backend).
 */
package com.calnovo.services.purchase

import com.calnovo.services.Backend
import com.calnovo.services.ProductData
import javax.inject.Inject

/** [price] is what the product costs a month once any trial is over; [freeTrial] is whether this user gets a trial. */
data class AycrOfferDto(
    val productId: Long,
    val perks: List<String>,
    val terms: String?,
    val price: Double,
    val currency: String,
    val freeTrial: Boolean
)

class OfferService @Inject constructor(private val backend: Backend) {

    /** The all-you-can-read offer shown for an issue of a publication; an unknown publication or issue is a 404. */
    fun getAycrOffer(publicationId: Int, issueId: Int?): AycrOfferDto {
        backend.request()
        if (publicationId > 0) backend.publication(publicationId)
        if (issueId != null && issueId > 0) backend.issue(issueId)
        val offer = backend.aycrOffer
        return AycrOfferDto(offer.productId, offer.perks, offer.terms, offer.monthlyPrice, offer.currency, hasFreeTrial(backend.product(offer.productId)))
    }

    /** The offer of one store product, as the storefront shows it. */
    fun getProductOffer(productId: Long): AycrOfferDto {
        backend.request()
        val product = backend.product(productId)
        return AycrOfferDto(product.id, backend.aycrOffer.perks, backend.aycrOffer.terms, product.price, product.currency, hasFreeTrial(product))
    }

    /** A trial is offered once: not to a signed-in user who already had this product. */
    private fun hasFreeTrial(product: ProductData) =
        product.freeTrial && backend.signedInUser?.subscriptions?.none { it.productId == product.id } != false
}
