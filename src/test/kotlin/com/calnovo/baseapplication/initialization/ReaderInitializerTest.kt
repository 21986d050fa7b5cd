/*
 * Tests how ReaderInitializer configures the CalnovoPro SDK: API settings, notification targets,
 * the reader's call-to-action buttons, sharing, archiving and analytics. The reader helper asks
 * the SDK to open a story, then builds ReaderActivity from the intent the SDK started. Intents are
 * compared as a component plus a map of their extras. The built helper constructs a fresh
 * ReaderInitializer whose ConfigurationRepository delegates to the resource-backed one and
 * overrides only the flags a case needs, then returns its built configuration.
 */
package com.calnovo.baseapplication.initialization

import android.app.Activity
import android.content.Intent
import android.view.View
import com.calnovo.baseapplication.CalnovoApplication
import com.calnovo.baseapplication.aycrsubscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.initialization.data.repository.ReaderInitializer
import com.calnovo.baseapplication.issue.domain.SharingRepositoryInteractor
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.profile.presentation.view.ProfileActivity
import com.calnovo.baseapplication.story.domain.ArticleSwipeListener
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.engine.CalnovoEngine.DownloadNotification
import com.calnovo.sdk.model.Story
import com.calnovo.sdk.presentation.reader.ReaderActivity
import com.calnovo.services.user.UserService
import com.yachts.international.R
import configuration.ConfigurationRepository
import configuration.ResourcesConfigurationRepository
import database.NewsstandsDatabaseRepository
import issuemodel.IssueView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import readerconfig.ReaderConfigurationRepository
import resources.ResourcesRepository
import sharing.SharingRepository
import usermanager.UserManagerRepository

@RunWith(RobolectricTestRunner::class)
class ReaderInitializerTest {
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    private val events = app.appComponent.recordingAnalyticsTracker()
    private fun string(id: Int) = app.getString(id)
    private fun started() = shadowOf(app).nextStartedActivity
    /**
     * Turns an intent into its component paired with every extra by key, so two intents compare by
     * content. extras!! throws for an intent that has no extras.
     */
    private fun Intent.map() = component to extras!!.keySet().associateWith { extras!!.get(it) }
    /**
     * With expected null, this passes only when no activity was started.
     */
    private fun assertStarted(expected: Intent?) = assertEquals(expected?.map(), started()?.map())
    private fun profile(read: Boolean = false, source: String = "") = MagazineProfileActivity.getCallingIntent(app, IssueView(101, 10), read, source)
    /**
     * findViewsWithText matches views whose text contains the given text, ignoring case. tap below
     * clicks the first match and throws if there is none.
     */
    private fun Activity.find(text: String) = arrayListOf<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
    private fun Activity.tap(text: String) = find(text).first().performClick()
    private fun reader(issueId: Int = 101, storyId: Int = 1001): Activity {
        CalnovoPro.sdk().openStory(app, issueId, storyId)
        return buildActivity(ReaderActivity::class.java, started()).setup().get()
    }

    /**
     * Builds the full expected parameter map for the last CTA click. The article name comes from
     * the story id, so 1002 gives "Story 2 of Ocean Sailing No. 1", and only story 1001 counts as
     * featured.
     */
    private fun assertCta(story: Int, dest: Int, paywall: Boolean) = assertEquals(listOf(R.string.an_param_publication_id to "10",
        R.string.an_param_issue_id to "101", R.string.an_param_article_id to "$story", R.string.an_param_article_name to "Story ${story - 1000} of Ocean Sailing No. 1",
        R.string.an_param_publication_name to "Ocean Sailing", R.string.an_param_source_screen to string(R.string.an_screen_article_reader), R.string.an_param_dest_screen to string(dest),
        R.string.an_param_paywall to "$paywall", R.string.an_param_featured_article to "${story == 1001}").associate { string(it.first) to it.second },
        events.events.last { it.name == string(R.string.an_click_cta) }.params)

    /**
     * Each call makes a fresh ReaderInitializer, so overrides made in one call do not carry into
     * the next.
     */
    private fun built(change: (ConfigurationRepository) -> ConfigurationRepository) = change(ResourcesConfigurationRepository(app)).let {
        ReaderInitializer(app, UserManagerRepository(NewsstandsDatabaseRepository(app), UserService(app.appComponent.backend())),
            ReaderConfigurationRepository(app), it, ResourcesRepository(app), SharingRepositoryInteractor(SharingRepository(app, it)),
            ArticleSwipeListener(ResourcesRepository(app))).getReaderConfiguration().build()
    }

    @Test
    fun `start hands the reader its settings and download notification screens`() {
        val sdk = CalnovoPro.sdk()
        assertEquals(listOf(string(R.string.zenith_client_id), string(R.string.zenith_host), 1), sdk.apiConfiguration.run { listOf(clientId, host, newsstandId) })
        assertEquals(true to true, sdk.configuration.run { mobileDataDownloadsAllowed to thumbnailsNavigationEnabled })
        // Expects exactly five notification types. The one at index 3 opens ProfileActivity with
        // no tab extra; the other four open HomeActivity on the read tab.
        assertEquals(List(5) { if (it == 3) ProfileActivity::class.java.name to 0 else HomeActivity::class.java.name to R.id.menu_read },
            DownloadNotification.values().map { sdk.engine.getNotificationIntent(it)!!.run { component!!.className to getIntExtra(HomeActivity.TAB_MENU_ID_EXTRA, 0) } })
    }

    @Test
    fun `reader calls to action open the profile or the purchase page and track the cta`() {
        val reader = reader()
        reader.tap("Read this story")
        // Reading from the story opens the profile with the read flag set, and the CTA reports the
        // issue reader as its destination.
        assertStarted(profile(read = true))
        assertCta(1001, R.string.an_screen_issue_reader, paywall = false)
        reader.tap("See this issue")
        assertStarted(profile())
        assertCta(1001, R.string.an_screen_issue_profile, paywall = false)
        // Moving to the next story changes the tracked article to 1002, which the CTA below
        // reports as paywalled.
        reader.tap("Next story")
        reader.tap("Unlock this story")
        assertStarted(profile())
        assertCta(1002, R.string.an_screen_issue_profile, paywall = true)
        reader.tap("free stories")
        assertStarted(AycrStartReadingActivity.getCallingIntent(app, 101, 10))
        // With Google purchase off and newsstand on, the metered paywall banner opens the profile,
        // tagged with the article counter source screen.
        built { object : ConfigurationRepository by it { override fun isGooglePurchaseEnabled() = false; override fun isNewsstandEnabled() = true } }.meteredPaywallBannerAction!!(app, 10, 101)
        assertStarted(profile(source = string(R.string.zsdk_an_value_sourcescreen_article_counter_cta)))
        // With only Google purchase turned off, the banner starts nothing.
        built { object : ConfigurationRepository by it { override fun isGooglePurchaseEnabled() = false } }.meteredPaywallBannerAction!!(app, 10, 101)
        assertStarted(null)
    }

    @Test
    fun `share story reaches the share sheet, with the web link when set, none when web share is disabled`() {
        // Both flags are overridden so that the web share setting decides whether a listener
        // exists at all.
        fun listener(off: Boolean) = built { object : ConfigurationRepository by it { override fun getShareWebUrl() = "https://s.io"; override fun isWebShareDisabled() = off } }.shareArticleListener
        assertEquals(null, listener(off = true))
        reader().tap("Share story")
        listener(off = false)!!.onShareArticle(app, Story(3, 101, 10, "T", "P", false))
        // One text is expected from the direct listener call, with a link made from the web url,
        // publication 10, issue 101 and story 3. The other is expected from the reader's own share
        // of story 1001, which carries no link.
        assertEquals(listOf("T - P\nhttps://s.io/10/101/3", "Story 1 of Ocean Sailing No. 1 - Ocean Sailing"),
            List(2) { started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT) })
    }

    @Test
    fun `thank-you button archives the issue, never one outside the library, and the app's tracker gets the reader's events`() {
        app.appComponent.backend().signIn("reader@example.com", "secret1")
        val reader = reader()
        // Opening the reader must send event_open_reader through the app's tracker.
        assertEquals("event_open_reader", events.events.last().name)
        reader.tap(string(R.string.archive_this_issue))
        // Archiving adds issue 101 to the user's archive and shows exactly one confirmation view.
        assertEquals(true to 1, (101 in app.appComponent.backend().user().archivedIssueIds) to reader.find(string(R.string.archived_successfully)).size)
        // The same button on issue 104 must leave that issue out of the archive.
        reader(104, 1010).tap(string(R.string.archive_this_issue))
        assertEquals(false, 104 in app.appComponent.backend().user().archivedIssueIds)
    }
}
