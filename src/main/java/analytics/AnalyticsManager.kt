package analytics

/** The reader's calls-to-action send their events through here, to the same trackers as the rest of the app. */
object AnalyticsManager {

    fun trackEvent(name: String, params: Map<String, String?>) = tracking.AnalyticsTracker.trackEvent(name, params)
}
