package rd

typealias AnalyticsTracker = tracking.AnalyticsTracker
