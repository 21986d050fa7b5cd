package com.calnovo.baseapplication.issue.presentation.presenter

import com.calnovo.services.lists.ListsService
import issuemodel.IssueView
import javax.inject.Inject

/** A publication's back issues (classification 0) or special issues (any other). */
class IssueListPresenter @Inject constructor(private val listsService: ListsService) : BaseIssueListPresenter() {

    private var classification = 0

    fun setClassification(classification: Int) {
        this.classification = classification
    }

    // The identifier is the publication id; anything else asks for an unknown publication.
    override fun getIssues(page: Int, limit: Int): List<IssueView> =
        listsService.getPublicationIssues(publicationListIdentifier.toIntOrNull() ?: -1, classification, page, limit)
}
