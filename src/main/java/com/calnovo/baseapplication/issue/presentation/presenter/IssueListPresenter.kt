/*
 * Supplies issue-list pages for one publication, filtered by the classification set before
 * loading.
 */
package com.calnovo.baseapplication.issue.presentation.presenter

import com.calnovo.services.lists.ListsService
import javax.inject.Inject

/** A publication's back issues (classification 0) or special issues (any other). */
class IssueListPresenter @Inject constructor(private val listsService: ListsService) : BaseIssueListPresenter() {

    private var classification = 0

    fun setClassification(classification: Int) {
        this.classification = classification
    }

    override fun getIssues(page: Int, limit: Int) =
        listsService.getPublicationIssues(publicationListIdentifier.toIntOrNull() ?: -1, classification, page, limit)
}
