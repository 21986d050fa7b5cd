package com.calnovo.baseapplication.issue.domain.entitlements.validation.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What validating the user's entitlements found: whether a free trial is still theirs to take. */
@Parcelize
data class SubscriptionState(val isFreeTrialAvailable: Boolean) : Parcelable
