/*
 * Stand-in for the storefront lists service of com.calnovo.services: the storefront's lists and the issues of a
 * list, a campaign or a publication, page by page (from 1), from the backend stand-in's sample data.
 */
package com.calnovo.services.lists

import com.calnovo.services.Backend
import com.calnovo.services.IssueData
import com.calnovo.services.ServiceException
import issuemodel.IssueView
import lists.BaseListEntity
import javax.inject.Inject

class ListsService @Inject constructor(private val backend: Backend) {

    fun getLists(): List<BaseListEntity> {
        backend.request()
        return backend.lists.map { BaseListEntity(it.code, it.type, it.title, it.campaignCode, it.issueIds.map(::issueView)) }
    }

    fun getListIssues(listCode: String, page: Int, limit: Int): List<IssueView> {
        backend.request()
        val list = backend.lists.firstOrNull { it.code == listCode } ?: throw ServiceException(404, "Unknown list $listCode")
        return list.issueIds.page(page, limit).map(::issueView)
    }

    fun getCampaignIssues(campaignCode: String, page: Int, limit: Int): List<IssueView> {
        backend.request()
        val list = backend.lists.firstOrNull { it.campaignCode == campaignCode }
            ?: throw ServiceException(404, "Unknown campaign $campaignCode")
        return list.issueIds.page(page, limit).map(::issueView)
    }

    /** Newest first: the regular (back) issues for classification 0, the special issues for any other. */
    fun getPublicationIssues(publicationId: Int, classification: Int, page: Int, limit: Int): List<IssueView> {
        backend.request()
        backend.publication(publicationId)
        return backend.issues.filter { it.publicationId == publicationId && (it.classification == 0) == (classification == 0) }
            .sortedByDescending { it.id }.page(page, limit).map(::issueView)
    }

    private fun <T> List<T>.page(page: Int, limit: Int) = drop((page - 1) * limit).take(limit)

    private fun issueView(id: Int) = issueView(backend.issue(id))

    private fun issueView(issue: IssueData) = IssueView(
        issue.id, issue.publicationId, issue.name, backend.publication(issue.publicationId).name, issue.coverImage,
        price = issue.price, currency = issue.currency
    )
}
