/*
 * Stand-in for the backend's library service (com.calnovo.services): the signed-in user's issues, archive and
 * bookmarks, read from and changed in [Backend]. Nobody signed in is a 401, as from the server.
 */
package com.calnovo.services.library

import com.calnovo.services.Backend
import com.calnovo.services.IssueData
import com.calnovo.services.ServiceException
import com.calnovo.services.StoryData
import javax.inject.Inject

class LibraryService @Inject constructor(private val backend: Backend) {

    /** The issues in the user's library that are not archived. */
    fun getLibraryIssues(): List<IssueData> {
        backend.request()
        return backend.user().libraryIssueIds.map(backend::issue)
    }

    fun getArchivedIssues(): List<IssueData> {
        backend.request()
        return backend.user().archivedIssueIds.map(backend::issue)
    }

    /** The stories the user bookmarked, with the issue each belongs to. */
    fun getBookmarks(): List<Pair<StoryData, IssueData>> {
        backend.request()
        return backend.user().bookmarks.map { bookmark ->
            val story = backend.stories.firstOrNull { it.id == bookmark.storyId }
                ?: throw ServiceException(404, "Unknown story ${bookmark.storyId}")
            story to backend.issue(bookmark.issueId)
        }
    }

    /** Moves an issue of the user's library to the archive; archiving an archived issue changes nothing. */
    fun archiveIssue(issueId: Int) {
        backend.request()
        val user = backend.user()
        backend.issue(issueId)
        user.libraryIssueIds.remove(issueId)
        if (issueId !in user.archivedIssueIds) user.archivedIssueIds += issueId
    }

    /** Moves an archived issue back to the library; an issue that is not archived is a 404. */
    fun unarchiveIssue(issueId: Int) {
        backend.request()
        val user = backend.user()
        if (!user.archivedIssueIds.remove(issueId)) throw ServiceException(404, "Issue $issueId is not archived")
        user.libraryIssueIds += issueId
    }

    fun deleteBookmark(storyId: Int) {
        backend.request()
        if (!backend.user().bookmarks.removeAll { it.storyId == storyId }) {
            throw ServiceException(404, "No bookmark for story $storyId")
        }
    }
}
