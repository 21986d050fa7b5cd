package extensions

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.google.android.material.snackbar.Snackbar
import util.UrlHelper
import java.util.WeakHashMap

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() = hide()

fun View.showView() = show()

fun View.hideView() = hide()

/**
 * Builds a snackbar on the activity's content view and returns it unshown: the caller adds its action and shows
 * it. [onAction] labels an action that only dismisses the snackbar.
 */
fun Activity.showSnackbar(message: String, duration: Int = Snackbar.LENGTH_LONG, onAction: String? = null): Snackbar? {
    val contentView = findViewById<View>(android.R.id.content) ?: return null
    return Snackbar.make(contentView, message, duration).apply { if (onAction != null) setAction(onAction) {} }
}

private val loadingDialogs = WeakHashMap<Activity, Dialog>()

fun Activity.showLoading() {
    if (isFinishing || loadingDialogs[this]?.isShowing == true) return
    val dialog = Dialog(this).apply {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
    loadingDialogs[this] = dialog
    dialog.show()
}

fun Activity.hideLoading() {
    loadingDialogs.remove(this)?.dismiss()
}

fun Activity.makeSnackbar(message: String, duration: Int): Snackbar? = showSnackbar(message, duration)

fun Activity.showLoadingDialog() = showLoading()

fun Activity.hideLoadingDialog() = hideLoading()

fun showProgress(activity: Activity) = activity.showLoading()

fun hideProgress(activity: Activity) = activity.hideLoading()

fun load(imageView: ImageView, url: String, transformation: Transformation<Bitmap>? = null) {
    val request = Glide.with(imageView).load(url)
    (if (transformation != null) request.transform(transformation) else request).into(imageView)
}

fun buildUrl(path: String?): String = UrlHelper.getImageUrl(path ?: "")

fun isNullOrEmptyValue(value: String?): Boolean = value.isNullOrEmpty()

object TextViewHelper {

    fun format(textView: TextView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
