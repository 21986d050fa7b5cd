package models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The all-you-can-read offer as the page shows it; [subscriptionPrice] is formatted with its currency. */
@Parcelize
data class AycrView(
    val productId: Long,
    val subscriptionPrice: String,
    val freeTrial: Boolean,
    val perks: List<String>,
    val termsConditions: String?
) : Parcelable {

    fun isFreeTrial(): Boolean = freeTrial
}
