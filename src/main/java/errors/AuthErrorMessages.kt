package errors

import android.content.Context

/** Messages for the sign-in services' error codes. */
object AuthErrorMessages {

    /**
     * The app's text for an error code: the string resource named `auth_error_<code>`, or the service's own message
     * when the app has none for that code.
     */
    fun getErrorFromResource(context: Context, code: String, errorMessage: String): String {
        val id = context.resources.getIdentifier("auth_error_${code.lowercase()}", "string", context.packageName)
        return if (id != 0) context.getString(id) else errorMessage
    }
}
