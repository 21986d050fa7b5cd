/*
 * Exercises the Compose-based profile and reader preferences screens under Robolectric by reading
 * their semantics tree rather than views. rows walks every node from the Compose root, keeps those
 * with a click action and pairs each with its texts. click invokes that action on the first row
 * containing a given text. started reports the next activity launched from the application as its
 * simple class name or, when the intent has no component, as its data string.
 */
package com.calnovo.baseapplication.profile

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties.Text
import androidx.compose.ui.semantics.getOrNull
import com.calnovo.baseapplication.CalnovoApplication
import com.calnovo.baseapplication.profile.presentation.view.ProfileActivity
import com.calnovo.baseapplication.profile.presentation.view.ReaderPreferencesActivity
import com.calnovo.sdk.ReaderMode
import com.yachts.international.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {
    private val app = RuntimeEnvironment.getApplication() as CalnovoApplication
    private fun string(id: Int) = app.getString(id)
    /**
     * Depth-first in pre-order: a node is yielded before its descendants.
     */
    private fun SemanticsNode.walk(): Sequence<SemanticsNode> = sequence { yield(this@walk); children.forEach { yieldAll(it.walk()) } }

    /** The clickable nodes of the screen, each with its texts. */
    private fun Activity.rows(): List<Pair<List<String>, SemanticsNode>> {
        // Advances the main looper by 100 ms of fake time so composition and pending work settle
        // before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Assumes the content view's first child is a ViewGroup whose first child is the Compose
        // root view.
        val root = (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        return root.semanticsOwner.rootSemanticsNode.walk().filter { OnClick in it.config }
            .map { it.config.getOrNull(Text).orEmpty().map { text -> text.text } to it }.toList()
    }

    /**
     * Throws NoSuchElementException if no clickable row carries the text, and the !! requires the
     * click action to have a lambda.
     */
    private fun Activity.click(text: String) = rows().first { text in it.first }.second.config[OnClick].action!!()

    private fun started() = shadowOf(app).nextStartedActivity?.run { component?.className?.substringAfterLast('.') ?: dataString }

    @Test
    fun `profile rows follow the flags and the user, and each row opens its screen`() {
        val signedOut = buildActivity(ProfileActivity::class.java).setup().get()
        val common = listOf(R.string.profile_favorites, R.string.profile_preferences, R.string.profile_support, R.string.profile_about).map { listOf(string(it)) } +
            listOf(listOf(string(R.string.profile_store), string(R.string.newsstand_name)))
        assertEquals(listOf(listOf(string(R.string.profile_sign_in))) + common, signedOut.rows().map { it.first })
        signedOut.click(string(R.string.profile_sign_in))
        assertEquals("AuthFormActivity", started())
        app.component.backend().signIn("reader@example.com", "secret1")
        val profile = buildActivity(ProfileActivity::class.java).setup().get()
        val rows = profile.rows().map { it.first }
        assertEquals(listOf(listOf("Alex Reader"), listOf(string(R.string.profile_paymentinformation))) + common, rows)
        // The first row is the user's name, which starts nothing, so started() gives null for it.
        // Every other row is clicked in order, and the next started activity is read right after
        // each click.
        assertEquals(listOf(null, "PaymentSummaryActivity", "HomeActivity", "ReaderPreferencesActivity", string(R.string.support_url), string(R.string.about_url),
            string(R.string.newsstand_selector_url)), rows.map { profile.click(it.first()); started() })
    }

    @Test
    fun `preferences switch and dropdown change the stored values the next reader configuration uses`() {
        val preferences = buildActivity(ReaderPreferencesActivity::class.java).setup().get()
        preferences.click(string(R.string.profile_preferences_reader_thumbnail_title))
        preferences.click(string(R.string.profile_preferences_reader_reading_mode_title))
        preferences.click("TEXT")
        assertEquals(listOf("Off", "TEXT"), preferences.rows().map { it.first.last() })
        // Re-injects the application so its reader facade is taken from the component after the
        // preferences above were changed.
        app.component.inject(app)
        assertEquals(false to ReaderMode.TEXT, app.readerSdkFacade.getReaderConfiguration().build().run { thumbnailsNavigationEnabled to defaultReaderMode })
    }
}
