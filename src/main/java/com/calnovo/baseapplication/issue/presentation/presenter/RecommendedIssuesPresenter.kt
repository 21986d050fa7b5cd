package com.calnovo.baseapplication.issue.presentation.presenter

import com.calnovo.baseapplication.issue.domain.RecommendationsInteractor
import coroutines.CoroutineDispatchers
import coroutines.launchOnDispatchers
import javax.inject.Inject

/** The issues recommended beside a publication; a card click is reported to the recommendation engine. */
class RecommendedIssuesPresenter @Inject constructor(
    private val recommendationsInteractor: RecommendationsInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseIssueListPresenter() {

    override fun getIssues(page: Int, limit: Int) =
        recommendationsInteractor.getRecommendations(publicationListIdentifier.toIntOrNull() ?: -1, limit, page, SCENARIO)

    fun recClickEvent(identifier: String?, publicationId: Int, recommendationId: String?) {
        launchOnDispatchers({
            recommendationsInteractor.trackRecClickEvent(identifier ?: SCENARIO, publicationId, recommendationId)
        }, dispatchers = coroutineDispatchers)
    }

    companion object {
        /** The issue profile's recommendations, which these lists show in full. */
        const val SCENARIO = "A_ITEM_YMAL"
    }
}
