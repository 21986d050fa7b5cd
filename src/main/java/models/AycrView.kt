/*
 * A parcelable subscription offer: product id, price text, free-trial flag, perks and optional
 * terms.
 */
package models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AycrView(
    val productId: Long,
    val subscriptionPrice: String,
    val freeTrial: Boolean,
    val perks: List<String>,
    val termsConditions: String?
) : Parcelable {

    fun isFreeTrial() = freeTrial
}
