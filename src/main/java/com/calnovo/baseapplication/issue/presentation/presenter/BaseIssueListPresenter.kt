package com.calnovo.baseapplication.issue.presentation.presenter

import com.calnovo.core.presentation.presenter.BasePresenter
import issuemodel.IssueView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Pages through one issue list; each subclass says where a page comes from. */
abstract class BaseIssueListPresenter : BasePresenter() {

    /** From ISSUE_LIST_IDENTIFIER: a list code or a publication id. */
    lateinit var publicationListIdentifier: String

    val issues = mutableListOf<IssueView>()

    /** The publication the filter keeps; null keeps all. */
    var publicationFilter: Int? = null

    val shownIssues get() = issues.filter { publicationFilter == null || it.publicationId == publicationFilter }

    private var page = 0
    private var isLoading = false
    private var isLastPage = false

    /** One issue of each publication loaded, in list order. */
    fun publications() = issues.distinctBy { it.publicationId }

    /** Loads the next page into [issues]; false when the last page is in or a load is running. */
    suspend fun loadNextPage(): Boolean {
        if (isLoading || isLastPage) return false
        isLoading = true
        try {
            val nextIssues = withContext(Dispatchers.IO) { getIssues(page + 1, PAGE_SIZE) }
            page++
            isLastPage = nextIssues.size < PAGE_SIZE
            issues.addAll(nextIssues)
            return true
        } finally {
            isLoading = false
        }
    }

    /** Page [page] (from 1) of at most [limit] issues; runs off the main thread. */
    protected abstract fun getIssues(page: Int, limit: Int): List<IssueView>

    companion object {
        const val PAGE_SIZE = 20
    }
}
