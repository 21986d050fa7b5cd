/* Part of the stand-in for the services client (com.calnovo.services). */
package com.calnovo.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PromotionType : Parcelable {
    @Parcelize data object FreeTrialOffer : PromotionType()
    @Parcelize data object SinglePaymentIntroductoryOffer : PromotionType()
    @Parcelize data object RecurrentPaymentIntroductoryOffer : PromotionType()
}
