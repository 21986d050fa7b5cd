/*
 * Stand-in for the reader SDK (com.calnovo.sdk): its reader screen. It renders no pages: it names the issue and the
 * story open and offers the hooks the app registered on CalnovoConfiguration.Builder as buttons.
 */
package com.calnovo.sdk.presentation.reader

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences.IssueViewIdentifier
import com.calnovo.sdk.R
import com.calnovo.sdk.model.Preview
import com.calnovo.sdk.model.Story

class ReaderActivity : Activity() {

    private val sdk = CalnovoPro.sdk()
    private val configuration = sdk.configuration
    private lateinit var column: LinearLayout
    private lateinit var stories: List<Story>
    private var message: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val issue = sdk.backend.issue(intent.getIntExtra(ISSUE_ID, 0))
        val publicationName = sdk.backend.publication(issue.publicationId).name
        stories = sdk.backend.stories.filter { it.issueId == issue.id }.sortedBy { it.page }
            .map { Story(it.id, it.issueId, it.publicationId, it.title, publicationName, it.featured) }
        column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(column)
        show(stories.firstOrNull { it.id == intent.getIntExtra(STORY_ID, 0) } ?: stories.firstOrNull())
        configuration.trackers.forEach {
            it.trackEvent(OPEN_EVENT, mapOf(
                getString(R.string.an_param_publication_id) to issue.publicationId.toString(),
                getString(R.string.an_param_issue_id) to issue.id.toString()))
        }
    }

    /** Shows the story with a button for each hook the app registered. */
    private fun show(story: Story?) {
        val issue = sdk.backend.issue(intent.getIntExtra(ISSUE_ID, 0))
        column.removeAllViews()
        text("${sdk.backend.publication(issue.publicationId).name}: ${issue.name}")
        text(story?.title.orEmpty())
        fun button(label: String, onClick: () -> Unit) = column.addView(Button(this).apply { text = label; setOnClickListener { onClick() } })
        if (story != null) {
            configuration.conversionBoxAction?.let { action ->
                button("Read this story") { action(this, story, true) }
                button("See this issue") { action(this, story, false) }
            }
            configuration.paywallConversionButtonAction?.let { action ->
                button("Unlock this story") { action(this, Preview(story.id, story.issueId, story.publicationId, story.title, story.publicationName)) }
            }
            configuration.shareArticleListener?.let { listener -> button("Share story") { listener.onShareArticle(this, story) } }
            stories.getOrNull(stories.indexOf(story) + 1)?.let { next ->
                button("Next story") {
                    configuration.articleSwipeListener?.onArticleSwiped(story, next)
                    show(next)
                }
            }
        }
        configuration.meteredPaywallBannerAction?.let { action ->
            button("You have read all your free stories") { action(this, issue.publicationId, issue.id) }
        }
        sdk.preferences.run {
            thankYouAction?.let { action ->
                button(getString(thankYouButtonLabel)) {
                    action(IssueViewIdentifier(issue.publicationId, issue.id))
                    message = getString(thankYouMessage)
                    show(story)
                }
            }
        }
        message?.let { text(it) }
    }

    private fun text(value: String) = column.addView(TextView(this).apply { text = value })

    companion object {
        const val ISSUE_ID = "ISSUE_ID"
        const val STORY_ID = "STORY_ID"
        const val OPEN_EVENT = "event_open_reader"
    }
}
