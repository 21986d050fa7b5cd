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

    fun getLibraryIssues(): List<IssueData> {
        backend.request()
        return backend.user().libraryIssueIds.map(backend::issue)
    }

    fun getArchivedIssues(): List<IssueData> {
        backend.request()
        return backend.user().archivedIssueIds.map(backend::issue)
    }

    fun getBookmarks(): List<Pair<StoryData, IssueData>> {
        backend.request()
        return backend.user().bookmarks.map { bookmark ->
            backend.stories.first { it.id == bookmark.storyId } to backend.issue(bookmark.issueId)
        }
    }

    /** Moves the issue from the library to the archive; an issue in neither is a 403. */
    fun archiveIssue(issueId: Int) {
        backend.request()
        val user = backend.user()
        backend.issue(issueId)
        if (!user.libraryIssueIds.remove(issueId) && issueId !in user.archivedIssueIds) throw ServiceException(403, "Issue $issueId is not in the library")
        if (issueId !in user.archivedIssueIds) user.archivedIssueIds += issueId
    }

    fun unarchiveIssue(issueId: Int) {
        backend.request()
        val user = backend.user()
        if (!user.archivedIssueIds.remove(issueId)) throw ServiceException(404, "Issue $issueId is not archived")
        user.libraryIssueIds += issueId
    }

    fun deleteBookmark(storyId: Int) {
        backend.request()
        if (!backend.user().bookmarks.removeAll { it.storyId == storyId }) throw ServiceException(404, "No bookmark for story $storyId")
    }
}
