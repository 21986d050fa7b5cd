/*
 * Stand-in for the recommendation engine the app reports to and asks for "you may also like" issues: it keeps
 * every event it is sent and recommends from the backend stand-in's sample recommendations.
 */
package com.calnovo.services.recommendations

import com.calnovo.services.Backend
import javax.inject.Inject
import javax.inject.Singleton

data class RecommendationEvent(val type: String, val params: Map<String, String?>)

data class RecommendationsDto(val recId: String, val issueIds: List<Int>)

@Singleton
class RecommendationsService @Inject constructor(private val backend: Backend) {

    val events = mutableListOf<RecommendationEvent>()

    fun sendEvent(type: String, params: Map<String, String?>) {
        backend.request()
        events += RecommendationEvent(type, params)
    }

    /** Page [page] (from 1) of [limit] issues recommended beside the publication; none when it has no recommendations. */
    fun recommend(publicationId: Int, limit: Int, page: Int, scenario: String): RecommendationsDto? {
        backend.request()
        events += RecommendationEvent("REC", mapOf("scenario" to scenario, "itemId" to publicationId.toString()))
        val recommendation = backend.recommendations.firstOrNull { it.publicationId == publicationId } ?: return null
        return RecommendationsDto(recommendation.recId, recommendation.issueIds.drop((page - 1) * limit).take(limit))
    }
}
