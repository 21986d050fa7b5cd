/*
 * Stand-in for the reader SDK (com.calnovo.sdk): its reader screen. It renders no pages; it names the issue and the
 * story open and offers the hooks the app registered on CalnovoConfiguration.Builder as buttons.
 */
package com.calnovo.sdk.presentation.reader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.R
import com.calnovo.sdk.model.Preview
import com.calnovo.sdk.model.Story

class ReaderActivity : Activity() {

    private val sdk = CalnovoPro.sdk()
    private val configuration = sdk.configuration
    private lateinit var stories: List<Story>
    private var story: Story? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdk_activity_reader)
        val issue = sdk.backend.issue(intent.getIntExtra(EXTRA_ISSUE_ID, 0))
        val publicationName = sdk.backend.publication(issue.publicationId).name
        stories = sdk.backend.stories.filter { it.issueId == issue.id }.sortedBy { it.page }
            .map { Story(it.id, it.issueId, it.publicationId, it.title, publicationName, it.featured) }
        val storyId = intent.getIntExtra(EXTRA_STORY_ID, NO_STORY)
        story = stories.firstOrNull { it.id == storyId } ?: stories.firstOrNull()
        findViewById<TextView>(R.id.reader_issue_title).text = "$publicationName: ${issue.name}"

        findViewById<Button>(R.id.reader_conversion_box_read).setOnClickListener { onConversionBox(true) }
        findViewById<Button>(R.id.reader_conversion_box_issue).setOnClickListener { onConversionBox(false) }
        findViewById<Button>(R.id.reader_paywall_button).setOnClickListener {
            story?.let { configuration.paywallConversionButtonAction?.invoke(this, Preview(it.id, it.issueId, it.publicationId, it.title, it.publicationName)) }
        }
        findViewById<Button>(R.id.reader_metered_banner).setOnClickListener {
            configuration.meteredPaywallBannerAction?.invoke(this, issue.publicationId, issue.id)
        }
        findViewById<Button>(R.id.reader_share_story).setOnClickListener {
            story?.let { configuration.shareArticleListener?.onShareArticle(this, it) }
        }
        findViewById<Button>(R.id.reader_next_story).setOnClickListener { onNextStory() }
        findViewById<Button>(R.id.reader_thank_you_button).apply {
            val preferences = sdk.preferences
            val action = preferences.thankYouAction
            visibility = if (action != null) View.VISIBLE else View.GONE
            if (action != null) {
                setText(preferences.thankYouButtonLabel)
                setOnClickListener {
                    action(CalnovoProPreferences.IssueViewIdentifier(issue.publicationId, issue.id))
                    findViewById<TextView>(R.id.reader_message).setText(preferences.thankYouMessage)
                }
            }
        }
        showStory()
        configuration.trackers.forEach {
            it.trackEvent(
                getString(R.string.zsdk_an_event_open_reader),
                mapOf(
                    getString(R.string.an_param_publication_id) to issue.publicationId.toString(),
                    getString(R.string.an_param_issue_id) to issue.id.toString(),
                    getString(R.string.an_param_article_id) to story?.id?.toString()
                )
            )
        }
    }

    private fun onConversionBox(openReader: Boolean) {
        story?.let { configuration.conversionBoxAction?.invoke(this, it, openReader) }
    }

    /** Moves to the next story of the issue, telling the swipe listener first. */
    private fun onNextStory() {
        val current = story ?: return
        val next = stories.getOrNull(stories.indexOf(current) + 1) ?: return
        configuration.articleSwipeListener?.onArticleSwiped(current, next)
        story = next
        showStory()
    }

    /** Each hook's button shows only when the app registered it and there is a story for it. */
    private fun showStory() {
        val current = story
        findViewById<TextView>(R.id.reader_story_title).text = current?.title.orEmpty()
        fun Int.showIf(shown: Boolean) {
            findViewById<View>(this).visibility = if (shown) View.VISIBLE else View.GONE
        }
        R.id.reader_conversion_box_read.showIf(current != null && configuration.conversionBoxAction != null)
        R.id.reader_conversion_box_issue.showIf(current != null && configuration.conversionBoxAction != null)
        R.id.reader_paywall_button.showIf(current != null && configuration.paywallConversionButtonAction != null)
        R.id.reader_metered_banner.showIf(configuration.meteredPaywallBannerAction != null)
        R.id.reader_share_story.showIf(current != null && configuration.shareArticleListener != null)
        R.id.reader_next_story.showIf(current != null && current != stories.last())
    }

    companion object {
        private const val EXTRA_ISSUE_ID = "EXTRA_ISSUE_ID"
        private const val EXTRA_STORY_ID = "EXTRA_STORY_ID"
        private const val NO_STORY = -1

        fun getCallingIntent(context: Context, issueId: Int, storyId: Int?): Intent =
            Intent(context, ReaderActivity::class.java)
                .putExtra(EXTRA_ISSUE_ID, issueId)
                .putExtra(EXTRA_STORY_ID, storyId ?: NO_STORY)
    }
}
