/*
 * Part of the stand-in for the services client (com.calnovo.services): the introductory offer a subscription
 * price carries.
 */
package com.calnovo.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The introductory offer of a subscription, if any; read by the purchase analytics and the thank-you page. */
sealed class PromotionType : Parcelable {
    @Parcelize
    data object FreeTrialOffer : PromotionType()

    @Parcelize
    data object SinglePaymentIntroductoryOffer : PromotionType()

    @Parcelize
    data object RecurrentPaymentIntroductoryOffer : PromotionType()
}
