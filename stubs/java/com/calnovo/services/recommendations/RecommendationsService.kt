/* Stand-in for the recommendation engine: keeps the events it is sent, recommends from the backend stand-in's data. */
package com.calnovo.services.recommendations

import com.calnovo.services.Backend
import com.calnovo.services.RecommendationData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecommendationsService @Inject constructor(private val backend: Backend) {

    val events = mutableListOf<Pair<String, Map<String, String?>>>()

    fun sendEvent(type: String, params: Map<String, String?>) {
        backend.request()
        events += type to params
    }

    /** Page [page] (from 1) of [limit] issues recommended beside the publication. */
    fun recommend(publicationId: Int, limit: Int, page: Int): RecommendationData? {
        backend.request()
        val recommendation = backend.recommendations.firstOrNull { it.publicationId == publicationId } ?: return null
        return recommendation.copy(issueIds = recommendation.issueIds.drop((page - 1) * limit).take(limit))
    }
}
