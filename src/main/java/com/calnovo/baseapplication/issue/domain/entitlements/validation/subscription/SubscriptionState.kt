/*
 * Parcelable flag telling whether a free trial can still be offered.
 */
package com.calnovo.baseapplication.issue.domain.entitlements.validation.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionState(val isFreeTrialAvailable: Boolean) : Parcelable
