/*
 * Stand-in for the reader SDK (com.calnovo.sdk): its download engine. It keeps each issue's download state and the
 * intents its download notifications open; no file is fetched.
 */
package com.calnovo.sdk.engine

import android.content.Intent
import android.net.ConnectivityManager
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.presentation.events.DownloadErrorEvent
import com.calnovo.sdk.presentation.events.EventManager
import com.calnovo.services.Backend
import com.calnovo.services.NetworkException
import com.calnovo.services.ServiceException

class CalnovoEngine internal constructor(private val configuration: CalnovoConfiguration, private val backend: Backend) {

    enum class DownloadState { NONE, PAUSED_MOBILE_DATA, PAUSED_NO_INTERNET, DOWNLOADED }

    enum class DownloadNotification { COMPLETED, ERROR, PROGRESS, PAUSED_MOBILE_DATA, PAUSED_NO_INTERNET }

    private val states = mutableMapOf<Int, DownloadState>()
    private val notificationIntents = mutableMapOf<DownloadNotification, Intent>()

    fun setDownloadCompletedPendingIntent(intent: Intent) { notificationIntents[DownloadNotification.COMPLETED] = intent }
    fun setDownloadErrorPendingIntent(intent: Intent) { notificationIntents[DownloadNotification.ERROR] = intent }
    fun setDownloadProgressPendingIntent(intent: Intent) { notificationIntents[DownloadNotification.PROGRESS] = intent }
    fun setDownloadPausedMobileDataPendingIntent(intent: Intent) { notificationIntents[DownloadNotification.PAUSED_MOBILE_DATA] = intent }
    fun setDownloadPausedNoInternetPendingIntent(intent: Intent) { notificationIntents[DownloadNotification.PAUSED_NO_INTERNET] = intent }
    fun getNotificationIntent(notification: DownloadNotification) = notificationIntents[notification]

    fun getDownloadState(issueId: Int) = states[issueId] ?: DownloadState.NONE

    /**
     * Pauses without a connection, or on mobile data when that is not allowed. The server refuses an unknown issue
     * (404) or one outside the signed-in user's library (403); the refusal goes to [EventManager].
     */
    @Suppress("DEPRECATION")
    fun download(issueId: Int) {
        try {
            backend.request()
        } catch (e: NetworkException) {
            states[issueId] = DownloadState.PAUSED_NO_INTERNET
            return
        }
        val network = configuration.application.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo
        if (network?.type == ConnectivityManager.TYPE_MOBILE && !configuration.mobileDataDownloadsAllowed) {
            states[issueId] = DownloadState.PAUSED_MOBILE_DATA
            return
        }
        val issue = backend.issues.firstOrNull { it.id == issueId }
        val refusal = if (issue == null) ServiceException(404, "Unknown issue $issueId")
        else if (backend.signedInUser?.let { issueId in it.libraryIssueIds || issueId in it.archivedIssueIds } != true) ServiceException(403, "Issue $issueId is not in the library")
        else null
        if (refusal == null) states[issueId] = DownloadState.DOWNLOADED
        else EventManager().post(DownloadErrorEvent(issue?.publicationId ?: 0, issueId, refusal, refusal.code, 0))
    }

    /** A downloaded issue stays; an unfinished download is dropped. */
    fun cancelDownload(issueId: Int) {
        if (getDownloadState(issueId) != DownloadState.DOWNLOADED) states.remove(issueId)
    }

    fun delete(issueId: Int) {
        states.remove(issueId)
    }
}
