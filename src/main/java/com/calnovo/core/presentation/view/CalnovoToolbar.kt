/*
 * A Toolbar that becomes the activity's support action bar through withActivity or setActivity,
 * then configures that action bar with chainable calls. The action-bar calls go through the stored
 * activity, so before withActivity they do nothing. withTitle sets the toolbar's own title and
 * works at any time. Several methods are aliases of one another.
 */
package com.calnovo.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * The app's toolbar. [withActivity] makes it the activity's action bar; the other calls configure it and return it,
 * so they chain.
 */
class CalnovoToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    /**
     * Null until withActivity; the activity?. calls skip their work while it is null.
     */
    private var activity: AppCompatActivity? = null

    fun withActivity(activity: AppCompatActivity): CalnovoToolbar {
        this.activity = activity
        activity.setSupportActionBar(this)
        // Claims the title, so the activity's label does not replace it once the activity has been created.
        activity.supportActionBar?.title = title
        return this
    }

    fun setActivity(activity: AppCompatActivity) {
        withActivity(activity)
    }

    fun withHomeAsUp(enabled: Boolean): CalnovoToolbar {
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
        return this
    }

    fun withBackEnabled(enabled: Boolean): CalnovoToolbar = withHomeAsUp(enabled)

    fun setDisplayHomeAsUpEnabled(enabled: Boolean) {
        withHomeAsUp(enabled)
    }

    fun withBackNavigation(enabled: Boolean): CalnovoToolbar {
        withHomeAsUp(enabled)
        // The listener is set only when enabled is true, and it sends the tap to the activity's
        // back handling.
        if (enabled) setNavigationOnClickListener { activity?.onBackPressed() }
        return this
    }

    fun showBackButton(enabled: Boolean): CalnovoToolbar = withBackNavigation(enabled)

    fun withTitleEnabled(enabled: Boolean): CalnovoToolbar {
        activity?.supportActionBar?.setDisplayShowTitleEnabled(enabled)
        return this
    }

    fun withTitleVisible(visible: Boolean): CalnovoToolbar = withTitleEnabled(visible)

    fun showTitle(visible: Boolean): CalnovoToolbar = withTitleEnabled(visible)

    fun withTitle(title: String): CalnovoToolbar {
        setTitle(title)
        return this
    }

    fun setToolbarTitle(title: String): CalnovoToolbar = withTitle(title)
}
