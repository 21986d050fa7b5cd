package com.calnovo.baseapplication.home.presentation.view.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.home.presentation.view.custom.BaseTitledRecyclerView
import com.calnovo.baseapplication.home.presentation.view.custom.IssuesTitledRecyclerView
import com.calnovo.baseapplication.issue.presentation.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.yachts.international.R
import lists.BaseListEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StorefrontFragmentTest {

    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun rows(view: View): List<IssuesTitledRecyclerView> = when (view) {
        is IssuesTitledRecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun settle(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun showsEachListWithItsIssuesAndViewAllOpensTheFullList() {
        val root = home.window.decorView
        settle { rows(root).isNotEmpty() }
        assertEquals(listOf("New releases", "Summer offers", "Special issues"), rows(root).map { it.title })
        val summer = rows(root)[1]
        val cards = summer.findViewById<RecyclerView>(R.id.recycler_view)
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        cards.layout(0, 0, 1080, cards.measuredHeight)
        val names = (0 until cards.childCount).map { cards.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
        assertEquals(listOf("Ocean Sailing No. 2", "Harbour Life No. 2", "Classic Boats No. 2"), names)

        cards.getChildAt(0).performClick()
        assertEquals(MagazineProfileActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)

        summer.findViewById<View>(R.id.tv_view_all).performClick()
        val list = shadowOf(home).nextStartedActivity
        assertEquals(CampaignIssueListActivity::class.java.name, list.component?.className)
        assertEquals("SUMMER", list.getStringExtra("ISSUE_LIST_IDENTIFIER"))
        assertEquals("Summer offers", list.getStringExtra("LIST_TITLE"))
        assertEquals("SUMMER24", list.getStringExtra("EXTRA_CAMPAIGN_CODE"))
    }

    @Test
    fun viewAllDoesNothingUntilTitleCodeAndTypeAreSet() {
        val clicks = mutableListOf<String>()
        val row = IssuesTitledRecyclerView(home)
        row.setOnViewAllClickedListener(object : BaseTitledRecyclerView.ViewAllClickedListener {
            override fun onViewAllClicked(listCode: String, title: String, type: String, listViewTypeId: Int) {
                clicks += "$listCode $title $type"
            }
        })
        home.findViewById<ViewGroup>(android.R.id.content).addView(row)
        val viewAll = row.findViewById<View>(R.id.tv_view_all)

        viewAll.performClick()
        row.updateDataset(BaseListEntity("NEW", "issues", "New releases", null, emptyList()))
        viewAll.performClick()
        assertEquals(emptyList<String>(), clicks)

        row.title = "New releases"
        viewAll.performClick()
        assertEquals(listOf("NEW New releases issues"), clicks)
    }
}
