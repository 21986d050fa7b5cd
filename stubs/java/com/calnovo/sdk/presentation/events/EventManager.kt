/*
 * Stand-in for the reader SDK (com.calnovo.sdk): the events its engine reports to the app.
 */
package com.calnovo.sdk.presentation.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import javax.inject.Inject

/** A download the server refused, with its error code (sub code 0: no finer reason). */
data class DownloadErrorEvent(val publicationId: Int, val issueId: Int, val exception: Throwable, val errorCode: Int?, val errorSubCode: Int?)

/** The SDK's one event stream: every instance reads the same events. */
class EventManager @Inject constructor() {

    val downloadErrorEvents: SharedFlow<DownloadErrorEvent> get() = downloadErrors

    internal fun post(event: DownloadErrorEvent) {
        downloadErrors.tryEmit(event)
    }

    private companion object {
        val downloadErrors = MutableSharedFlow<DownloadErrorEvent>(extraBufferCapacity = 16)
    }
}
