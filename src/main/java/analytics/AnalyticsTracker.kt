package analytics

typealias AnalyticsTracker = tracking.AnalyticsTracker
