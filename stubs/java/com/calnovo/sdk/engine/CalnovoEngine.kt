/*
 * Stand-in for the reader SDK (com.calnovo.sdk): its download engine. It keeps each issue's download state and the
 * intents its download notifications open; the issue files themselves are not fetched.
 */
package com.calnovo.sdk.engine

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.presentation.events.DownloadErrorEvent
import com.calnovo.sdk.presentation.events.EventManager
import com.calnovo.services.Backend
import com.calnovo.services.NetworkException
import com.calnovo.services.ServiceException

class CalnovoEngine internal constructor(
    private val application: Application,
    private val configuration: CalnovoConfiguration,
    private val backend: Backend
) {

    enum class DownloadState { NONE, PAUSED_MOBILE_DATA, PAUSED_NO_INTERNET, DOWNLOADED }

    /** The download notifications; each opens the intent the app set for it. */
    enum class DownloadNotification { COMPLETED, ERROR, PROGRESS, PAUSED_MOBILE_DATA, PAUSED_NO_INTERNET }

    private val states = mutableMapOf<Int, DownloadState>()
    private val notificationIntents = mutableMapOf<DownloadNotification, Intent>()
    private val eventManager = EventManager()

    /** The intent of the notification shown last, null before any. */
    var lastNotification: Intent? = null
        private set

    fun setDownloadCompletedPendingIntent(intent: Intent) = setIntent(DownloadNotification.COMPLETED, intent)

    fun setDownloadErrorPendingIntent(intent: Intent) = setIntent(DownloadNotification.ERROR, intent)

    fun setDownloadProgressPendingIntent(intent: Intent) = setIntent(DownloadNotification.PROGRESS, intent)

    fun setDownloadPausedMobileDataPendingIntent(intent: Intent) = setIntent(DownloadNotification.PAUSED_MOBILE_DATA, intent)

    fun setDownloadPausedNoInternetPendingIntent(intent: Intent) = setIntent(DownloadNotification.PAUSED_NO_INTERNET, intent)

    fun getNotificationIntent(notification: DownloadNotification): Intent? = notificationIntents[notification]

    fun getDownloadState(issueId: Int): DownloadState = states[issueId] ?: DownloadState.NONE

    fun getDownloadedIssueIds(): Set<Int> = states.filterValues { it == DownloadState.DOWNLOADED }.keys

    /**
     * Downloads the issue: it pauses without a connection, or on mobile data when that is not allowed; the server
     * refuses an unknown issue (404) or one not in the signed-in user's library (403), reported on [EventManager].
     */
    fun download(issueId: Int) {
        if (getDownloadState(issueId) == DownloadState.DOWNLOADED) return
        notify(DownloadNotification.PROGRESS)
        try {
            backend.request()
        } catch (e: NetworkException) {
            pause(issueId, DownloadState.PAUSED_NO_INTERNET, DownloadNotification.PAUSED_NO_INTERNET)
            return
        }
        if (isOnMobileData() && !configuration.mobileDataDownloadsAllowed) {
            pause(issueId, DownloadState.PAUSED_MOBILE_DATA, DownloadNotification.PAUSED_MOBILE_DATA)
            return
        }
        val issue = backend.issues.firstOrNull { it.id == issueId }
        val refusal = when {
            issue == null -> ServiceException(404, "Unknown issue $issueId")
            backend.signedInUser?.libraryIssueIds?.contains(issueId) != true -> ServiceException(403, "Issue $issueId is not in the library")
            else -> null
        }
        if (refusal != null) {
            states.remove(issueId)
            eventManager.post(DownloadErrorEvent(issue?.publicationId ?: 0, issueId, refusal, refusal.code, NO_SUB_CODE))
            notify(DownloadNotification.ERROR)
            return
        }
        states[issueId] = DownloadState.DOWNLOADED
        notify(DownloadNotification.COMPLETED)
    }

    /** Stops a download that has not finished; a downloaded issue stays. */
    fun cancelDownload(issueId: Int) {
        if (getDownloadState(issueId) != DownloadState.DOWNLOADED) states.remove(issueId)
    }

    /** Deletes the issue's download. */
    fun delete(issueId: Int) {
        states.remove(issueId)
    }

    private fun setIntent(notification: DownloadNotification, intent: Intent) {
        notificationIntents[notification] = intent
    }

    private fun pause(issueId: Int, state: DownloadState, notification: DownloadNotification) {
        states[issueId] = state
        notify(notification)
    }

    private fun notify(notification: DownloadNotification) {
        if (configuration.notificationsEnabled) lastNotification = notificationIntents[notification]
    }

    @Suppress("DEPRECATION")
    private fun isOnMobileData(): Boolean {
        val connectivityManager = application.getSystemService(ConnectivityManager::class.java)
        return connectivityManager?.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE
    }

    private companion object {
        /** The server gives no finer reason with its refusals. */
        const val NO_SUB_CODE = 0
    }
}
