package com.calnovo.baseapplication.thankyou.presentation

/**
 * Shows each download the reader could not do as the forbidden-download dialog, for as long as it collects (the
 * page runs it while resumed).
 */
suspend fun ErrorEventCollector(activity: ThankYouActivity) {
    activity.eventManager.downloadErrorEvents.collect {
        activity.showForbiddenDownloadError(it.exception, it.errorCode, it.errorSubCode)
    }
}
