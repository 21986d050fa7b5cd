package com.calnovo.baseapplication.aycrsubscriptionpage.presentation

import models.AycrView

sealed class AycrStartReadingState {
    /** The offer is being fetched. */
    object Loading : AycrStartReadingState()

    /** A purchase is being turned into an order. */
    object Processing : AycrStartReadingState()

    class Loaded(val aycrView: AycrView, val perks: List<String>, val termsConditions: String?) : AycrStartReadingState()

    /** The offer could not be fetched. */
    class Failure(val throwable: Throwable) : AycrStartReadingState()

    /** The purchase failed. */
    class Error(val error: AycrStartReadingError) : AycrStartReadingState()
}
