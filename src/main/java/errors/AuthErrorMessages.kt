package errors

import android.content.Context

/** Messages for the sign-in services' error codes. */
object AuthErrorMessages {

    /** The text shown for a sign-in service's error: the service's own message. */
    fun getErrorFromResource(context: Context, code: String, errorMessage: String): String = errorMessage
}
