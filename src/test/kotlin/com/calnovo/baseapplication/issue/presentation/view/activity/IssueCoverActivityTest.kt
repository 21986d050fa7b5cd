package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.yachts.international.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IssueCoverActivityTest {

    private fun titleFor(intent: Intent): String =
        Robolectric.buildActivity(IssueCoverActivity::class.java, intent).setup().get()
            .findViewById<Toolbar>(R.id.toolbar).title?.toString() ?: ""

    @Test
    fun toolbarShowsThePublicationNameAndIsEmptyWithoutIt() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Ocean Sailing", titleFor(IssueCoverActivity.getCallingIntent(context, "Ocean Sailing", "cover_101.png")))
        assertEquals("", titleFor(Intent(context, IssueCoverActivity::class.java)))
    }
}
