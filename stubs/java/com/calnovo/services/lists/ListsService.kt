/*
 * Stand-in for the storefront lists service of com.calnovo.services: the storefront's lists and the issues of a
 * list, a campaign or a publication, answered page by page from the backend stand-in's sample lists and issues.
 */
package com.calnovo.services.lists

import com.calnovo.services.Backend
import com.calnovo.services.IssueData
import com.calnovo.services.ServiceException
import issuemodel.IssueView
import lists.BaseListEntity
import javax.inject.Inject

class ListsService @Inject constructor(private val backend: Backend) {

    /** The storefront's lists, each with all its issues. */
    fun getLists(): List<BaseListEntity> {
        backend.request()
        return backend.lists.map { list ->
            BaseListEntity(list.code, list.type, list.title, list.campaignCode, list.issueIds.map { issueView(backend.issue(it)) })
        }
    }

    /** Page [page] (from 1) of the issues of the list [listCode]; an unknown list is a 404. */
    fun getListIssues(listCode: String, page: Int, limit: Int): List<IssueView> {
        backend.request()
        val list = backend.lists.firstOrNull { it.code == listCode } ?: throw ServiceException(404, "Unknown list $listCode")
        return list.issueIds.page(page, limit).map { issueView(backend.issue(it)) }
    }

    /** Page [page] of the issues of the campaign [campaignCode]; an unknown campaign is a 404. */
    fun getCampaignIssues(campaignCode: String, page: Int, limit: Int): List<IssueView> {
        backend.request()
        val list = backend.lists.firstOrNull { it.campaignCode == campaignCode }
            ?: throw ServiceException(404, "Unknown campaign $campaignCode")
        return list.issueIds.page(page, limit).map { issueView(backend.issue(it)) }
    }

    /**
     * Page [page] of a publication's issues, newest first: the regular (back) issues for classification 0, the
     * special issues for any other; an unknown publication is a 404.
     */
    fun getPublicationIssues(publicationId: Int, classification: Int, page: Int, limit: Int): List<IssueView> {
        backend.request()
        backend.publication(publicationId)
        return backend.issues
            .filter { it.publicationId == publicationId && (it.classification == 0) == (classification == 0) }
            .sortedByDescending { it.id }
            .page(page, limit)
            .map(::issueView)
    }

    private fun <T> List<T>.page(page: Int, limit: Int) = drop((page - 1) * limit).take(limit)

    private fun issueView(issue: IssueData) = IssueView(
        issue.id, issue.publicationId, issue.name, backend.publication(issue.publicationId).name, issue.coverImage,
        price = issue.price, currency = issue.currency
    )
}
