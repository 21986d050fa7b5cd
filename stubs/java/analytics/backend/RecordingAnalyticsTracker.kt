/*
 * Stand-in for the analytics backend the app reports to: it records each event (a screen is recorded as an event
 * named after the screen, with its category among the parameters) and logs it, so runs and tests can read what the
 * app sent.
 */
package analytics.backend

import android.util.Log
import analytics.AnalyticsTracker
import javax.inject.Inject
import javax.inject.Singleton

data class RecordedEvent(val name: String, val params: Map<String, String?>)

@Singleton
class RecordingAnalyticsTracker @Inject constructor() : AnalyticsTracker {

    private val recorded = mutableListOf<RecordedEvent>()

    val events: List<RecordedEvent> get() = recorded.toList()

    override fun trackEvent(name: String, params: Map<String, String?>) {
        recorded.add(RecordedEvent(name, params.toMap()))
        Log.i(TAG, "$name $params")
    }

    override fun trackScreen(category: String, screen: String, params: Map<String, String?>) =
        trackEvent(screen, params + (CATEGORY to category))

    companion object {
        private const val TAG = "Analytics"
        const val CATEGORY = "category"
    }
}
