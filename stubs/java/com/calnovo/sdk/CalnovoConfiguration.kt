/*
 * Stand-in for the reader SDK (com.calnovo.sdk): the reader's settings and the hooks the app registers on them.
 */
package com.calnovo.sdk

import android.app.Application
import android.content.Context
import com.calnovo.baseapplication.story.domain.ArticleSwipeListener
import com.calnovo.sdk.model.Preview
import com.calnovo.sdk.model.Story
import sharing.ShareArticleListener
import tracking.AnalyticsTracker

/** How the reader opens an issue. */
enum class ReaderMode { PDF, TEXT }

/** When the reader deletes downloaded issues by itself. */
enum class AutoDeleteMode { NEVER, AFTER_READING }

class CalnovoConfiguration private constructor(builder: Builder) {

    val application: Application = builder.application
    val bookmarkEnabled = builder.bookmarkEnabled
    val notificationsEnabled = builder.notificationsEnabled
    val ttsEnabled = builder.ttsEnabled
    val mobileDataDownloadsAllowed = builder.mobileDataDownloadsAllowed
    val thumbnailsNavigationEnabled = builder.thumbnailsNavigationEnabled
    val defaultReaderMode = builder.defaultReaderMode
    val defaultAutoDeleteMode = builder.defaultAutoDeleteMode
    val pdfModeEnabled = builder.pdfModeEnabled
    val textModeEnabled = builder.textModeEnabled
    val shareArticleListener = builder.shareArticleListener
    val conversionBoxAction = builder.conversionBoxAction
    val paywallConversionButtonAction = builder.paywallConversionButtonAction
    val meteredPaywallBannerAction = builder.meteredPaywallBannerAction
    val articleSwipeListener = builder.articleSwipeListener

    /** The Builder's own list: a tracker added after build() still receives the reader's events. */
    val trackers: List<AnalyticsTracker> = builder.trackers

    class Builder(internal val application: Application) {
        internal var bookmarkEnabled = false
        internal var notificationsEnabled = false
        internal var ttsEnabled = false
        internal var mobileDataDownloadsAllowed = true
        internal var thumbnailsNavigationEnabled = false
        internal var defaultReaderMode = ReaderMode.PDF
        internal var defaultAutoDeleteMode = AutoDeleteMode.NEVER
        internal var pdfModeEnabled = true
        internal var textModeEnabled = false
        internal var shareArticleListener: ShareArticleListener? = null
        internal var conversionBoxAction: ((Context, Story, Boolean) -> Unit)? = null
        internal var paywallConversionButtonAction: ((Context, Preview) -> Unit)? = null
        internal var meteredPaywallBannerAction: ((Context, Int, Int) -> Unit)? = null
        internal var articleSwipeListener: ArticleSwipeListener? = null
        internal val trackers = mutableListOf<AnalyticsTracker>()

        fun enableBookmark(enabled: Boolean) = apply { bookmarkEnabled = enabled }

        fun enableNotifications(enabled: Boolean) = apply { notificationsEnabled = enabled }

        fun enableTTS(enabled: Boolean) = apply { ttsEnabled = enabled }

        fun allowMobileDataDownloads(allowed: Boolean) = apply { mobileDataDownloadsAllowed = allowed }

        fun enableThumbnailsNavigation(enabled: Boolean) = apply { thumbnailsNavigationEnabled = enabled }

        fun setDefaultReaderMode(mode: ReaderMode) = apply { defaultReaderMode = mode }

        fun setDefaultAutoDeleteMode(mode: AutoDeleteMode) = apply { defaultAutoDeleteMode = mode }

        fun enablePdfMode(enabled: Boolean) = apply { pdfModeEnabled = enabled }

        fun enableTextMode(enabled: Boolean) = apply { textModeEnabled = enabled }

        /** A null listener hides the reader's share-story button. */
        fun enableShareStoryLink(listener: ShareArticleListener?) = apply { shareArticleListener = listener }

        /** Runs on the story's conversion box; the flag is true for its read-the-story button. */
        fun enableConversionBoxAction(action: (Context, Story, Boolean) -> Unit) = apply { conversionBoxAction = action }

        fun enablePaywallConversionButtonAction(action: (Context, Preview) -> Unit) =
            apply { paywallConversionButtonAction = action }

        /** Runs on the metered paywall banner with the publication id, then the issue id. */
        fun enableMeteredPaywallBannerAction(action: (Context, Int, Int) -> Unit) = apply { meteredPaywallBannerAction = action }

        fun setArticleSwipeListener(listener: ArticleSwipeListener) = apply { articleSwipeListener = listener }

        fun addTracker(tracker: AnalyticsTracker) = apply { if (tracker !in trackers) trackers += tracker }

        fun build() = CalnovoConfiguration(this)
    }
}
