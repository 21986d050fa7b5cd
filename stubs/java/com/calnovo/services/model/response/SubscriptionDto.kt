/* Part of the stand-in for the services client (com.calnovo.services): a publication's subscription offer. */
package com.calnovo.services.model.response

import com.calnovo.services.model.PromotionType

/** [type]: 1 single issue, 2 count, 3 time, 4 access; [credits] is the number of issues, null when not counted. */
data class ProductDto(val id: Long, val name: String, val type: Int, val credits: Int?)

data class CouponDto(val campaignCode: String?)

data class PriceDto(val price: Double, val currency: String, val couponDto: CouponDto?)

data class SubscriptionDto(
    val product: ProductDto,
    val prices: List<PriceDto>?,
    val promotionType: PromotionType?
)
