/*
 * Both entry points go through loadIssues. It turns each service result into an IssueView, then
 * tells the view about an error, no results or the issues.
 */
package com.calnovo.baseapplication.search.presentation.presenter

import com.calnovo.baseapplication.search.presentation.view.fragment.results.SearchResultsView
import com.calnovo.services.search.IssueResult
import com.calnovo.services.search.SearchService
import issuemodel.IssueView
import javax.inject.Inject

/** Lists the matches of a search query, or the issues of a category. */
class SearchResultsPresenter @Inject constructor(
    private val searchService: SearchService
) : BaseSearchPresenter<SearchResultsView>() {

    fun search(query: String) = loadIssues { searchService.searchIssues(query) }

    fun loadCategoryIssues(categoryId: Int) = loadIssues { searchService.getCategoryIssues(categoryId) }

    private fun loadIssues(call: () -> List<IssueResult>) {
        // When the call fails, request has already passed the message to the view and returns
        // null. The method then returns without calling any other view method.
        val issues = request(call) { view?.showError(it) }?.map {
            IssueView(it.issue.id, it.issue.publicationId, it.issue.name, it.publicationName, it.issue.coverImage,
                price = it.issue.price, currency = it.issue.currency)
        } ?: return
        if (issues.isEmpty()) view?.showNoResults() else view?.showIssues(issues)
    }
}
