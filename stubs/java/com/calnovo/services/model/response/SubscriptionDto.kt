/* Part of the stand-in for the services client (com.calnovo.services). */
package com.calnovo.services.model.response

import com.calnovo.services.model.PromotionType

data class ProductDto(val name: String, val type: Int, val credits: Int?)

data class CouponDto(val campaignCode: String?)

data class PriceDto(val couponDto: CouponDto?)

data class SubscriptionDto(val product: ProductDto, val prices: List<PriceDto>?, val promotionType: PromotionType?)
