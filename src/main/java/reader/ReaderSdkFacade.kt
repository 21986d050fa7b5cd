/*
 * Contract for setting up the reader SDK: trackers, the configuration builder, initialization and
 * the thank-you callback.
 */
package reader

import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoProPreferences
import analytics.AnalyticsTracker

interface ReaderSdkFacade {
    fun addAnalyticTracker(tracker: AnalyticsTracker)
    fun getReaderConfiguration(): CalnovoConfiguration.Builder
    fun initializeReader()
    fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit)
}
