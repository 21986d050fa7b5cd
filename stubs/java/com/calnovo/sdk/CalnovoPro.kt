/*
 * Stand-in for the reader SDK (com.calnovo.sdk): its entry point. It keeps what the app hands it at start and
 * opens the plain reader screen (presentation.reader.ReaderActivity) for an issue or a story. Its content API is
 * the backend stand-in (com.calnovo.services.Backend) of the app's graph.
 */
package com.calnovo.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.sdk.engine.CalnovoEngine
import com.calnovo.sdk.presentation.reader.ReaderActivity
import com.calnovo.services.Backend
import com.calnovo.services.ServiceException

object CalnovoPro {

    private var sdk: CalnovoSdk? = null

    fun initialize(
        application: Application,
        apiConfiguration: CalnovoApiConfiguration,
        configuration: CalnovoConfiguration,
        environment: String
    ) {
        sdk = CalnovoSdk(apiConfiguration, configuration, environment, application.appComponent.backend())
    }

    fun sdk(): CalnovoSdk = checkNotNull(sdk) { "CalnovoPro.initialize() has not run" }
}

class CalnovoSdk internal constructor(
    val apiConfiguration: CalnovoApiConfiguration,
    val configuration: CalnovoConfiguration,
    val environment: String,
    internal val backend: Backend
) {

    val engine = CalnovoEngine(configuration.application, configuration, backend)

    val preferences = CalnovoProPreferences()

    /** Opens the issue in the reader; throws when it is unknown, or not downloaded and there is no connection. */
    fun openIssue(context: Context, issueId: Int) = open(context, issueId, null)

    /** Opens the issue at the story; throws as [openIssue], or when the story is not in the issue. */
    fun openStory(context: Context, issueId: Int, storyId: Int) = open(context, issueId, storyId)

    private fun open(context: Context, issueId: Int, storyId: Int?) {
        if (engine.getDownloadState(issueId) != CalnovoEngine.DownloadState.DOWNLOADED) backend.request()
        backend.issue(issueId)
        if (storyId != null && backend.stories.none { it.id == storyId && it.issueId == issueId }) {
            throw ServiceException(404, "Unknown story $storyId")
        }
        val intent = ReaderActivity.getCallingIntent(context, issueId, storyId)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
