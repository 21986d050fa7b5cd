/*
 * The parcelable result of an order: issue and publication, amount and currency, single-purchase
 * flag and issue count.
 */
package order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderResultView(
    val publicationId: Int,
    val issueId: Int,
    val publicationName: String?,
    val issueName: String?,
    val coverImage: String?,
    val orderAmount: Double,
    val currencyCode: String,
    val isSinglePurchase: Boolean,
    val numberOfIssues: Int
) : Parcelable
