package com.calnovo.baseapplication.search.presentation.view.fragment.results

import issuemodel.IssueView

interface SearchResultsView {
    fun showIssues(issues: List<IssueView>)
    fun showNoResults()
    fun showError(message: Int)
}
