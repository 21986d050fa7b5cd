package analytics

import android.util.SparseArray
import resources.ResourcesRepository
import javax.inject.Inject

/**
 * Sends analytics events whose name and parameter keys are string resource ids: each id is resolved to its text
 * before the event goes to [AnalyticsTracker].
 */
class ZinioAnalyticsRepository @Inject constructor(private val resourcesRepository: ResourcesRepository) {

    fun trackEvent(eventRes: Int, params: SparseArray<String>) {
        val values = HashMap<String, String?>()
        for (index in 0 until params.size()) {
            values[resourcesRepository.getString(params.keyAt(index))] = params.valueAt(index)
        }
        AnalyticsTracker.trackEvent(resourcesRepository.getString(eventRes), values)
    }

    fun trackEventWithParams(eventRes: Int, params: SparseArray<String>) = trackEvent(eventRes, params)

    fun trackSimpleEvent(eventRes: Int) = trackEvent(eventRes, SparseArray())

    fun trackLogAnalyticWithName(name: String) = AnalyticsTracker.logEvent(name, emptyMap())

    fun getAnalyticsValue(valueRes: Int): String = resourcesRepository.getString(valueRes)
}
