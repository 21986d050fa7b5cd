/*
 * The states the offer page renders and the purchase failures it can show. Failure carries the
 * exception from loading an offer. Error carries a mapped purchase failure, shown over an offer
 * that is already loaded.
 */
package com.calnovo.baseapplication.aycrsubscriptionpage.presentation

import models.AycrView

sealed class AycrStartReadingState {
    object Loading : AycrStartReadingState()
    object Processing : AycrStartReadingState()
    class Loaded(val aycrView: AycrView, val perks: List<String>, val termsConditions: String?) : AycrStartReadingState()
    class Failure(val throwable: Throwable) : AycrStartReadingState()
    class Error(val error: AycrStartReadingError) : AycrStartReadingState()
}

enum class AycrStartReadingError {
    GoogleIapError, ItemAlreadyOwned, ItemUnavailable, BillingUnavailable, NetworkError, UnexpectedError, OtherError
}

interface AycrStartReadingView {
    fun render(state: AycrStartReadingState)
}
