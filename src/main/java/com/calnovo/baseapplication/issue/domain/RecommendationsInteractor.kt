/*
 * Wraps the recommendation service for the issue screens. Each track method turns its arguments
 * into a string map and hands it to sendEvent, which posts the event on the IO dispatcher and
 * swallows any failure, so tracking never interrupts the caller. getRecommendations blocks while
 * it runs. It asks for one page of recommended issue ids, fetches each issue from the newsstand
 * service, and stamps every result with the recommendation's recId.
 */
package com.calnovo.baseapplication.issue.domain

import com.calnovo.services.recommendations.RecommendationsService
import coroutines.CoroutineDispatchers
import issuemodel.IssueView
import kotlinx.coroutines.withContext
import services.NewsstandsService
import javax.inject.Inject
import javax.inject.Named

/** Reports views, reads and buys to the recommendation engine (best effort) and asks it for issues to recommend. */
class RecommendationsInteractor @Inject constructor(
    private val recommendationsService: RecommendationsService,
    private val newsstandsService: NewsstandsService,
    private val coroutineDispatchers: CoroutineDispatchers,
    @Named(RECOMMENDATIONS_ENABLED) val areRecommendationsEnabled: Boolean
) {

    suspend fun trackShowRecommendActionEvent(scenario: String, publicationIds: List<Int>) =
        sendEvent("SHOW", "scenario" to scenario, "itemIds" to publicationIds.joinToString(","))

    suspend fun trackRecClickEvent(scenario: String, publicationId: Int, recId: String?) =
        sendEvent("REC_CLICK", "scenario" to scenario, "itemId" to publicationId.toString(), "recId" to recId)

    suspend fun trackBuyInitEvent(publicationId: Int, issueId: Int?, productType: Int) =
        sendEvent("BUY_INIT", "itemId" to publicationId.toString(), "issueId" to issueId?.toString(), "productType" to productType.toString())

    suspend fun trackViewEvent(publicationId: Int) = sendEvent("VIEW", "itemId" to publicationId.toString())

    suspend fun trackReadEvent(publicationId: Int, issueId: Int) =
        sendEvent("READ", "itemId" to publicationId.toString(), "issueId" to issueId.toString())

    fun getRecommendations(publicationId: Int, limit: Int, page: Int, scenario: String): List<IssueView> {
        // A null answer from the service gives an empty list.
        val recommendation = recommendationsService.recommend(publicationId, limit, page) ?: return emptyList()
        // Makes one getIssue call per id, in the service's order, and a failing call fails the
        // whole result.
        return recommendation.issueIds.map { newsstandsService.getIssue(it) }
            .map { IssueView(it.id, it.publicationId, it.name, it.publicationName, it.coverImage, recommendation.recId) }
    }

    private suspend fun sendEvent(type: String, vararg params: Pair<String, String?>) {
        // A null value, such as a missing recId or issueId, stays in the map as null.
        runCatching { withContext(coroutineDispatchers.io) { recommendationsService.sendEvent(type, mapOf(*params)) } }
    }

    companion object {
        const val RECOMMENDATIONS_ENABLED = "recommendations_enabled"
    }
}
