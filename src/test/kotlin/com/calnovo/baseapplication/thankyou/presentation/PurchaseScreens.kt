package com.calnovo.baseapplication.thankyou.presentation

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The snackbar shown (one queued shows once the older is gone), then let time out. */
fun Activity.snackbarText(): String? {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(50) {
        findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.let {
            looper.idleFor(Duration.ofSeconds(5))
            return it.text.toString()
        }
        looper.idleFor(Duration.ofMillis(100))
    }
    return null
}
