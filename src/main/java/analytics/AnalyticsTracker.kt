package analytics

/**
 * One analytics backend. The companion keeps the registered trackers (the app's, and the reader SDK hands its
 * events to the same ones) and sends every event and screen to each of them.
 */
interface AnalyticsTracker {

    fun trackEvent(name: String, params: Map<String, String?>)

    fun trackScreen(category: String, screen: String, params: Map<String, String?>)

    companion object {
        private val trackers = mutableListOf<AnalyticsTracker>()

        fun register(tracker: AnalyticsTracker) {
            if (tracker !in trackers) trackers.add(tracker)
        }

        fun trackEvent(name: String, params: Map<String, String?>) = trackers.forEach { it.trackEvent(name, params) }

        fun trackScreen(category: String, screen: String, params: Map<String, String?> = emptyMap()) =
            trackers.forEach { it.trackScreen(category, screen, params) }

        fun trackScreenEvent(category: String, screen: String, params: Map<String, String?>) =
            trackScreen(category, screen, params)

        fun trackScreenView(category: String, screen: String) = trackScreen(category, screen)

        fun logEvent(name: String, params: Map<String, String?>) = trackEvent(name, params)
    }
}
