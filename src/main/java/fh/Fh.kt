package fh

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import extensions.hide as hideExt
import extensions.showSnackbar
import extensions.show as showExt

fun View.show() = showExt()

fun View.hide() = hideExt()

fun View.showView() = showExt()

fun View.hideView() = hideExt()

fun Activity.makeSnackbar(message: String, duration: Int): Snackbar? = showSnackbar(message, duration)
