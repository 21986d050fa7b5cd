package reader

import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoProPreferences
import tracking.AnalyticsTracker

/** How the app sets up and starts the reader SDK. */
interface ReaderSdkFacade {

    fun addAnalyticTracker(tracker: AnalyticsTracker)

    fun getReaderConfiguration(): CalnovoConfiguration.Builder

    fun initializeReader()

    fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit)
}
