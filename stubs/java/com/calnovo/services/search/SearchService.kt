/*
 * Stand-in for the search service of com.calnovo.services: the categories, the issues of a category and the
 * issues whose name or publication name matches a query, computed from the Backend stand-in's data.
 */
package com.calnovo.services.search

import com.calnovo.services.Backend
import com.calnovo.services.CategoryData
import com.calnovo.services.IssueData
import com.calnovo.services.ServiceException
import javax.inject.Inject

/** An issue found by the search service, with the name of its publication. */
data class IssueResult(val issue: IssueData, val publicationName: String)

class SearchService @Inject constructor(private val backend: Backend) {

    fun getCategories(): List<CategoryData> {
        backend.request()
        return backend.categories.toList()
    }

    /** The issues of every publication in the category; an unknown category is a 404. */
    fun getCategoryIssues(categoryId: Int): List<IssueResult> {
        backend.request()
        if (backend.categories.none { it.id == categoryId }) throw ServiceException(404, "Unknown category $categoryId")
        val publicationIds = backend.publications.filter { it.categoryId == categoryId }.map { it.id }
        return backend.issues.filter { it.publicationId in publicationIds }.map(::toResult)
    }

    /** The issues whose own name or whose publication's name contains the query, ignoring case. */
    fun searchIssues(query: String): List<IssueResult> {
        backend.request()
        val text = query.trim()
        return backend.issues.map(::toResult)
            .filter { it.issue.name.contains(text, ignoreCase = true) || it.publicationName.contains(text, ignoreCase = true) }
    }

    private fun toResult(issue: IssueData) = IssueResult(issue, backend.publication(issue.publicationId).name)
}
