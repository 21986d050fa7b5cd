/*
 * Builds the Calnovo reader SDK configuration from the app's repositories and starts the SDK. A
 * lazily created builder holds feature flags and three callbacks (conversion box, paywall button,
 * metered paywall banner). The callbacks open activities from the application context and two of
 * them send an analytics event. getReaderConfiguration and addAnalyticTracker hand out that same
 * builder. initializeReader builds it, initializes CalnovoPro with the API settings and then sets
 * the engine's download notification intents. The sdk() calls therefore depend on initializeReader
 * having run.
 */
package com.calnovo.baseapplication.initialization.data.repository

import android.app.Application
import android.content.Intent
import com.yachts.international.R
import com.calnovo.baseapplication.aycrsubscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.issue.domain.SharingRepositoryInteractor
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.profile.presentation.view.ProfileActivity
import com.calnovo.baseapplication.story.domain.ArticleSwipeListener
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences
import issuemodel.IssueView
import monitoring.ReaderSentry
import readerconfig.ReaderConfigurationRepository
import util.UrlHelper
import sharing.ShareArticleListener
import analytics.AnalyticsTracker
import paywall.PaywallState
import paywall.PaywallStateResolver
import configuration.ConfigurationRepository
import resources.ResourcesRepository
import usermanager.UserManagerRepository
import reader.ReaderSdkFacade
import javax.inject.Inject

/**
 * Initializes the Calnovo Reader SDK and its configuration
 *
 * @param application instance of application
 * @param userManagerRepository the repository to access the user data
 * @param readerConfigurationRepository the repository to access the reader configurations
 */
class ReaderInitializer @Inject constructor(
    private val application: Application,
    private val userManagerRepository: UserManagerRepository,
    private val readerConfigurationRepository: ReaderConfigurationRepository,
    private val configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepositoryInteractor: SharingRepositoryInteractor,
    private val articleSwipeListener: ArticleSwipeListener
) : ReaderSdkFacade {

    /**
     * Repository values are read once, on first access. Later configuration changes do not reach
     * this builder.
     */
    private val readerConfigurationLazy: CalnovoConfiguration.Builder by lazy {
        CalnovoConfiguration.Builder(application)
            .enableBookmark(true)
            .enableNotifications(true)
            .enableTTS(true)
            .allowMobileDataDownloads(readerConfigurationRepository.canDownloadUsingCellular())
            .enableThumbnailsNavigation(readerConfigurationRepository.shouldEnableThumbnailNavigation())
            .setDefaultReaderMode(readerConfigurationRepository.getDefaultReadingModeForReaderSDK())
            .setDefaultAutoDeleteMode(readerConfigurationRepository.getAutoDeleteMode())
            .enablePdfMode(configurationRepository.isPdfModeEnable())
            .enableTextMode(configurationRepository.isTextModeEnable())
            .enableShareStoryLink(getShareArticleListener())
            .enableConversionBoxAction { context, story, openReader ->
                startMagazineProfileFromConvertBox(story.issueId, story.publicationId, openReader)

                // openReader is used twice, as forceReadArticle for the profile screen and as the
                // upsell flag. True records the issue reader as the destination screen, false
                // records the issue profile.
                trackClickCTAArticleReader(
                    publicationId = story.publicationId,
                    issueId = story.issueId,
                    articleId = story.id,
                    articleName = story.title,
                    publicationName = story.publicationName,
                    sourceScreen = resourcesRepository.getString(R.string.an_screen_article_reader),
                    upsell = openReader,
                    paywall = false,
                    featuredArticle = story.isFeaturedArticle
                )
            }
            .enablePaywallConversionButtonAction { context, paywallPreview ->
                startMagazineProfileFromConvertBox(paywallPreview.issueId, paywallPreview.publicationId, false)

                // The paywall button always opens the profile without forcing the article. It
                // tracks paywall=true, upsell=false and featuredArticle=false.
                trackClickCTAArticleReader(
                    publicationId = paywallPreview.publicationId,
                    issueId = paywallPreview.issueId,
                    articleId = paywallPreview.id,
                    articleName = paywallPreview.title,
                    publicationName = paywallPreview.publicationName,
                    sourceScreen = resourcesRepository.getString(R.string.an_screen_article_reader),
                    upsell = false,
                    paywall = true,
                    featuredArticle = false
                )
            }
            .enableMeteredPaywallBannerAction { context, publicationId, issueId ->
                val paywallResolver = PaywallStateResolver()
                // The state is resolved with a new resolver at each banner tap, so it reflects the
                // configuration at tap time, not at build time.
                val paywallState = paywallResolver.resolveState(configurationRepository)

                // Used as a statement, so any state other than Subscriptions or Purchase starts no
                // activity.
                when (paywallState) {
                    is PaywallState.Subscriptions -> {
                        startMagazineProfileFromMeteredPaywallConvertBox(issueId, publicationId)
                    }
                    is PaywallState.Purchase -> {
                        startAycrSubscriptionPage(issueId, publicationId)
                    }
                }
            }
            .setArticleSwipeListener(articleSwipeListener)
    }

    /**
     * Used for the download completed, error, progress and no-internet notifications. A fresh
     * Intent is made on each call.
     */
    private fun getLibraryIntent(): Intent {
        return Intent(application, HomeActivity::class.java)
            .apply { putExtra(TAB_MENU_ID_EXTRA, R.id.menu_read) }
    }

    /**
     * Used only for downloads paused on mobile data.
     */
    private fun getProfileIntent(): Intent {
        return Intent(application, ProfileActivity::class.java)
    }

    /**
     * @return a [ShareArticleListener] when story sharing is configured,
     * if not, return null
     */
    private fun getShareArticleListener(): ShareArticleListener? {
        // For example, with sharing and story sharing on, a non-empty share URL and web share not
        // disabled, the web listener is returned. With the URL empty, the default listener is
        // returned. With a non-empty URL and web share disabled, no branch matches and null is
        // passed to enableShareStoryLink.
        return if (configurationRepository.isSharingEnabled() &&
            configurationRepository.isShareStoryEnabled() &&
            configurationRepository.getShareWebUrl().isNotEmpty() &&
            !configurationRepository.isWebShareDisabled()
        ) {
            sharingRepositoryInteractor.getSharingRepository().getWebShareArticleListener()
        } else if (configurationRepository.isSharingEnabled() &&
            configurationRepository.isShareStoryEnabled() &&
            configurationRepository.getShareWebUrl().isEmpty()
        ) {
            sharingRepositoryInteractor.getSharingRepository().getDefaultShareArticleListener()
        } else {
            null
        }
    }

    /**
     * The client id and secret strings go through UrlHelper.decode, while the ids and host are
     * passed as stored.
     */
    private fun getCalnovoApiConfiguration(): CalnovoApiConfiguration {
        return CalnovoApiConfiguration(
            UrlHelper.decode(resourcesRepository.getString(R.string.zenith_client_id)),
            UrlHelper.decode(resourcesRepository.getString(R.string.zenith_client_secret)),
            userManagerRepository.getNewsstandId(),
            applicationId = resourcesRepository.getInt(R.integer.zenith_application_id),
            projectId = resourcesRepository.getInt(R.integer.zenith_project_id),
            host = resourcesRepository.getString(R.string.zenith_host)
        )
    }

    private fun startAycrSubscriptionPage(issueId: Int, publicationId: Int) {
        val intent = AycrStartReadingActivity.getCallingIntent(application, issueId, publicationId)
        // The activity is started from the application context rather than an Activity, so Android
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    /**
     * IssueView is built only from the two ids. fromUnlockStoryButton becomes forceReadArticle.
     */
    private fun startMagazineProfileFromConvertBox(issueId: Int, publicationId: Int, fromUnlockStoryButton: Boolean) {
        val lastShownIssue = IssueView(
            issueId,
            publicationId
        )
        val profileIntent = MagazineProfileActivity.getCallingIntent(application,
            lastShownIssue,
            forceReadArticle = fromUnlockStoryButton
        )
        profileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(profileIntent)
    }

    private fun startMagazineProfileFromMeteredPaywallConvertBox(issueId: Int, publicationId: Int) {
        val lastShownIssue = IssueView(
            issueId,
            publicationId
        )
        // This source screen string comes from the SDK's resources, not the app's. It is the only
        // difference from the convert-box path apart from not forcing the article.
        val sourceScreen = resourcesRepository.getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_article_counter_cta)
        val profileIntent = MagazineProfileActivity.getCallingIntent(application,
            lastShownIssue,
            sourceScreen = sourceScreen
        )

        profileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(profileIntent)
    }

    private fun trackClickCTAArticleReader(publicationId: Int,
                                           issueId: Int,
                                           articleId: Int,
                                           articleName: String,
                                           publicationName: String,
                                           sourceScreen: String,
                                           upsell: Boolean,
                                           paywall: Boolean,
                                           featuredArticle: Boolean) {

        // Keys and event name are resource strings, so the analytics names come from resources.
        // The ids and booleans are sent as their toString forms, for example 42 as "42" and true
        // as "true".
        val articleReaderParams: MutableMap<String, String?> = hashMapOf()
        articleReaderParams[resourcesRepository.getString(R.string.an_param_publication_id)] = publicationId.toString()
        articleReaderParams[resourcesRepository.getString(R.string.an_param_issue_id)] = issueId.toString()
        articleReaderParams[resourcesRepository.getString(R.string.an_param_article_id)] = articleId.toString()
        articleReaderParams[resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_article_name)] = articleName
        articleReaderParams[resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_publication_name)] = publicationName
        articleReaderParams[resourcesRepository.getString(com.calnovo.sdk.R.string.an_param_source_screen)] = sourceScreen

        if (upsell) {
            articleReaderParams[resourcesRepository.getString(R.string.an_param_dest_screen)] = resourcesRepository.getString(R.string.an_screen_issue_reader)
        } else {
            articleReaderParams[resourcesRepository.getString(R.string.an_param_dest_screen)] = resourcesRepository.getString(R.string.an_screen_issue_profile)
        }

        articleReaderParams[resourcesRepository.getString(R.string.an_param_paywall)] = paywall.toString()
        articleReaderParams[resourcesRepository.getString(R.string.an_param_featured_article)] = featuredArticle.toString()

        // The event goes through the static AnalyticsTracker.trackEvent, not through the tracker
        // instances added to the builder.
        AnalyticsTracker.trackEvent(resourcesRepository.getString(R.string.an_click_cta), articleReaderParams)

    }

    override fun addAnalyticTracker(tracker: AnalyticsTracker) {
        // Adds the tracker to the shared builder, the same instance that initializeReader builds.
        getReaderConfiguration().addTracker(tracker)
    }

    /**
     * Every call returns the one lazily created builder, so changes made by callers accumulate on
     * it.
     */
    override fun getReaderConfiguration(): CalnovoConfiguration.Builder = readerConfigurationLazy

    /**
     * CalnovoPro.initialize() has to run before the sdk() calls below. The Builder is built here
     * from the shared lazy instance.
     */
    override fun initializeReader() {
        CalnovoPro.apply {
            initialize(
                application,
                getCalnovoApiConfiguration(),
                getReaderConfiguration().build(),
                ReaderSentry.getSentryEnvironment()
            )

            // All notifications except "paused on mobile data" open the library tab; that one
            // opens the profile screen.
            sdk().engine.setDownloadCompletedPendingIntent(getLibraryIntent())
            sdk().engine.setDownloadErrorPendingIntent(getLibraryIntent())
            sdk().engine.setDownloadProgressPendingIntent(getLibraryIntent())
            sdk().engine.setDownloadPausedMobileDataPendingIntent(getProfileIntent())
            sdk().engine.setDownloadPausedNoInternetPendingIntent(getLibraryIntent())
        }
    }

    override fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit) {
        // Passes the archive label and success message resource ids along with the caller's action
        // to the SDK preferences.
        CalnovoPro.sdk().preferences
            .setThankYouForReadingButtonAction(R.string.archive_this_issue, action, R.string.archived_successfully)
    }

    companion object {
        /**
         * Extra key that carries the menu item id of the tab the library intent selects.
         */
        private const val TAB_MENU_ID_EXTRA = "TAB_MENU_ID_EXTRA"
    }
}
