/*
 * Turns string resource ids into their text and forwards the result to every backend registered
 * with AnalyticsTracker, so callers pass ids instead of strings.
 */
package analytics

import android.util.SparseArray
import resources.ResourcesRepository
import javax.inject.Inject

/** Sends events whose name and parameter keys are string resource ids, resolved to their text. */
class ZinioAnalyticsRepository @Inject constructor(private val resourcesRepository: ResourcesRepository) {

    /**
     * Each key of params is a string resource id and becomes that string's text, with its value
     * kept; if two keys resolve to the same text, associate keeps the later one.
     */
    fun trackEvent(eventRes: Int, params: SparseArray<String>) = AnalyticsTracker.trackEvent(
        resourcesRepository.getString(eventRes),
        (0 until params.size()).associate { resourcesRepository.getString(params.keyAt(it)) to params.valueAt(it) }
    )

    fun trackEventWithParams(eventRes: Int, params: SparseArray<String>) = trackEvent(eventRes, params)

    fun trackSimpleEvent(eventRes: Int) = trackEvent(eventRes, SparseArray())

    fun trackLogAnalyticWithName(name: String) = AnalyticsTracker.logEvent(name, emptyMap())

    fun getAnalyticsValue(valueRes: Int): String = resourcesRepository.getString(valueRes)
}
