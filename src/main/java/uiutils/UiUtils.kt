package uiutils

import android.app.Activity
import android.view.View
import extensions.hideLoading
import extensions.showLoading
import extensions.hide as hideView
import extensions.show as showView

fun View.show() = showView()

fun View.hide() = hideView()

fun showProgress(activity: Activity) = activity.showLoading()

fun hideProgress(activity: Activity) = activity.hideLoading()
