package com.calnovo.baseapplication.search.presentation.presenter

import com.calnovo.baseapplication.search.presentation.view.fragment.results.SearchResultsView
import com.calnovo.services.NetworkException
import com.calnovo.services.ServiceException
import com.calnovo.services.search.IssueResult
import com.calnovo.services.search.SearchService
import issuemodel.IssueView
import javax.inject.Inject

/** Lists issues: the matches of a search query, or the issues of a category. */
class SearchResultsPresenter @Inject constructor(
    private val searchService: SearchService
) : BaseSearchPresenter<SearchResultsView>() {

    fun search(query: String) = loadIssues { searchService.searchIssues(query) }

    fun loadCategoryIssues(categoryId: Int) = loadIssues { searchService.getCategoryIssues(categoryId) }

    private fun loadIssues(request: () -> List<IssueResult>) {
        val issues = try {
            request().map { it.toIssueView() }
        } catch (e: NetworkException) {
            view?.showError(errorMessage(e))
            return
        } catch (e: ServiceException) {
            view?.showError(errorMessage(e))
            return
        }
        if (issues.isEmpty()) view?.showNoResults() else view?.showIssues(issues)
    }

    private fun IssueResult.toIssueView() = IssueView(
        issueId = issue.id,
        publicationId = issue.publicationId,
        issueName = issue.name,
        publicationName = publicationName,
        coverImage = issue.coverImage,
        price = issue.price,
        currency = issue.currency
    )
}
