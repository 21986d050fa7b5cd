package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.calnovo.baseapplication.di.appComponent
import com.yachts.international.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TocListActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun launch(intent: Intent) = Robolectric.buildActivity(TocListActivity::class.java, intent).setup().get()

    /** Runs the main looper until [done], while the background loads finish. */
    private fun settle(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun TocListActivity.grid() = findViewById<RecyclerView>(R.id.recycler_view)
    private fun TocListActivity.errorVisible() = findViewById<View>(R.id.viewstub_error_view).visibility == View.VISIBLE

    @Test
    fun showsTheStoriesInAGridAndOpensTheTappedStory() {
        val activity = launch(TocListActivity.getCallingIntent(app, 101, 10))
        val grid = activity.grid()
        settle { grid.adapter?.itemCount == 3 }
        assertEquals(2, (grid.layoutManager as StaggeredGridLayoutManager).spanCount)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // READER_CHECK
        val click = app.appComponent.recordingAnalyticsTracker().events.last { it.name == "click_issue_profile_card" }
        assertEquals("list_recent_issues", click.params["param_clicked_list_name"])
        assertEquals("screen_issue_stories_list", click.params["param_source_screen"])
        assertEquals("1001", click.params["article_id"])
    }

    @Test
    fun withoutAnIssueIdShowsTheErrorView() {
        val activity = launch(Intent(app, TocListActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, activity.errorVisible())
        assertEquals(0, activity.grid().adapter!!.itemCount)
    }

    @Test
    fun aFailedLoadShowsTheErrorViewWhoseRetryReloads() {
        val backend = app.appComponent.backend()
        backend.online = false
        val activity = launch(TocListActivity.getCallingIntent(app, 102, 10))
        settle { activity.errorVisible() }
        assertEquals(true, activity.errorVisible())

        backend.online = true
        activity.findViewById<View>(R.id.empty_state_view_cta_b).performClick()
        settle { activity.grid().adapter?.itemCount == 3 }
        assertEquals(3, activity.grid().adapter!!.itemCount)
        assertEquals(false, activity.errorVisible())
    }
}
