package com.calnovo.baseapplication.thankyou.presentation

suspend fun ErrorEventCollector(activity: ThankYouActivity) {
    activity.eventManager.downloadErrorEvents.collect {
        activity.showForbiddenDownloadError(it.exception, it.errorCode, it.errorSubCode)
    }
}
