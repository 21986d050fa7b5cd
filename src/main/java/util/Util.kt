package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import com.yachts.international.R
import extensions.load

/** The activity a view's context belongs to, unwrapping themed and other context wrappers; null outside one. */
fun findActivity(context: Context): Activity? {
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

object ImageLoader {

    fun loadImage(imageView: ImageView, url: String) = load(imageView, url)
}

object UrlHelper {

    fun decode(value: String): String = value

    private lateinit var imageHost: String

    /** Reads the image host setting; the application calls it once at start. */
    fun init(context: Context) {
        imageHost = context.getString(R.string.image_host)
    }

    fun getImageUrl(path: String): String = imageHost + path.removePrefix("/")
}
