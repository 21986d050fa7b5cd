package com.calnovo.baseapplication.aycrsubscriptionpage.presentation

/** Why a purchase failed: Google Play's answers the page tells apart, then the backend's. */
enum class AycrStartReadingError {
    GoogleIapError,
    ItemAlreadyOwned,
    ItemUnavailable,
    BillingUnavailable,
    NetworkError,
    UnexpectedError,
    OtherError
}
