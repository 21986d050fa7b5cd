/*
 * Stand-in for the reader SDK (com.calnovo.sdk): its entry point. It keeps what the app hands it at start and opens
 * the plain reader screen (presentation.reader.ReaderActivity). Its content API is the app graph's backend stand-in.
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

    fun initialize(application: Application, apiConfiguration: CalnovoApiConfiguration, configuration: CalnovoConfiguration, environment: String) {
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
    val engine = CalnovoEngine(configuration, backend)
    val preferences = CalnovoProPreferences()

    fun openIssue(context: Context, issueId: Int) = open(context, issueId, null)

    fun openStory(context: Context, issueId: Int, storyId: Int) = open(context, issueId, storyId)

    /** Throws for an unknown issue or story, or without a connection when the issue is not downloaded. */
    private fun open(context: Context, issueId: Int, storyId: Int?) {
        if (engine.getDownloadState(issueId) != CalnovoEngine.DownloadState.DOWNLOADED) backend.request()
        backend.issue(issueId)
        if (storyId != null && backend.stories.none { it.id == storyId && it.issueId == issueId }) throw ServiceException(404, "Unknown story $storyId")
        val intent = Intent(context, ReaderActivity::class.java).putExtra(ReaderActivity.ISSUE_ID, issueId).putExtra(ReaderActivity.STORY_ID, storyId ?: 0)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
