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
import analytics.AnalyticsTracker

enum class ReaderMode { PDF, TEXT }

enum class AutoDeleteMode { NEVER, AFTER_READING }

/** Built by its Builder, which keeps changing this same instance (a tracker added after build() is used too). */
class CalnovoConfiguration private constructor(val application: Application) {
    var bookmarkEnabled = false; private set
    var notificationsEnabled = false; private set
    var ttsEnabled = false; private set
    var mobileDataDownloadsAllowed = true; private set
    var thumbnailsNavigationEnabled = false; private set
    var defaultReaderMode = ReaderMode.PDF; private set
    var defaultAutoDeleteMode = AutoDeleteMode.NEVER; private set
    var pdfModeEnabled = true; private set
    var textModeEnabled = false; private set
    var shareArticleListener: ShareArticleListener? = null; private set
    var conversionBoxAction: ((Context, Story, Boolean) -> Unit)? = null; private set
    var paywallConversionButtonAction: ((Context, Preview) -> Unit)? = null; private set
    var meteredPaywallBannerAction: ((Context, Int, Int) -> Unit)? = null; private set
    var articleSwipeListener: ArticleSwipeListener? = null; private set
    val trackers = mutableListOf<AnalyticsTracker>()

    class Builder(application: Application) {
        private val configuration = CalnovoConfiguration(application)
        fun enableBookmark(enabled: Boolean) = apply { configuration.bookmarkEnabled = enabled }
        fun enableNotifications(enabled: Boolean) = apply { configuration.notificationsEnabled = enabled }
        fun enableTTS(enabled: Boolean) = apply { configuration.ttsEnabled = enabled }
        fun allowMobileDataDownloads(allowed: Boolean) = apply { configuration.mobileDataDownloadsAllowed = allowed }
        fun enableThumbnailsNavigation(enabled: Boolean) = apply { configuration.thumbnailsNavigationEnabled = enabled }
        fun setDefaultReaderMode(mode: ReaderMode) = apply { configuration.defaultReaderMode = mode }
        fun setDefaultAutoDeleteMode(mode: AutoDeleteMode) = apply { configuration.defaultAutoDeleteMode = mode }
        fun enablePdfMode(enabled: Boolean) = apply { configuration.pdfModeEnabled = enabled }
        fun enableTextMode(enabled: Boolean) = apply { configuration.textModeEnabled = enabled }
        fun enableShareStoryLink(listener: ShareArticleListener?) = apply { configuration.shareArticleListener = listener }
        /** The flag is true for the conversion box's read-the-story button. */
        fun enableConversionBoxAction(action: (Context, Story, Boolean) -> Unit) = apply { configuration.conversionBoxAction = action }
        fun enablePaywallConversionButtonAction(action: (Context, Preview) -> Unit) = apply { configuration.paywallConversionButtonAction = action }
        /** Called with the publication id, then the issue id. */
        fun enableMeteredPaywallBannerAction(action: (Context, Int, Int) -> Unit) = apply { configuration.meteredPaywallBannerAction = action }
        fun setArticleSwipeListener(listener: ArticleSwipeListener) = apply { configuration.articleSwipeListener = listener }
        fun addTracker(tracker: AnalyticsTracker) = apply { if (tracker !in configuration.trackers) configuration.trackers += tracker }
        fun build() = configuration
    }
}
