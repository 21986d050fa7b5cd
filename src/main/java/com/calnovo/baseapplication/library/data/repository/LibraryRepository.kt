package com.calnovo.baseapplication.library.data.repository

import android.content.Context
import com.calnovo.baseapplication.library.presentation.view.fragment.LibraryTab
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.engine.CalnovoEngine.DownloadState
import com.calnovo.services.IssueData
import com.calnovo.services.ServiceException
import com.calnovo.services.library.LibraryService
import java.io.IOException
import javax.inject.Inject

/** An issue of the library, or a bookmarked story of it; the download state is the issue's. */
data class LibraryItem(val issueId: Int, val storyId: Int?, val title: String, val archived: Boolean, val downloadState: DownloadState) {
    val id get() = storyId ?: issueId
}

/**
 * The signed-in user's library: issues, archive and bookmarks from the library service, downloads
 * from the reader SDK. The reader's "thank you for reading" action archives through [archive] too.
 */
class LibraryRepository @Inject constructor(private val libraryService: LibraryService) {

    private val engine get() = CalnovoPro.sdk().engine

    /**
     * The downloaded tab holds the downloaded issues of the library and the archive. Nobody signed
     * in, or no connection, gives an empty list.
     */
    fun getItems(tab: LibraryTab): List<LibraryItem> = try {
        when (tab) {
            LibraryTab.MagazineTab -> libraryIssues()
            LibraryTab.ArchivedTab -> archivedIssues()
            LibraryTab.DownloadedTab -> (libraryIssues() + archivedIssues()).filter { it.downloadState == DownloadState.DOWNLOADED }
            LibraryTab.BookmarksTab -> libraryService.getBookmarks().map { (story, issue) ->
                LibraryItem(issue.id, story.id, story.title, false, engine.getDownloadState(issue.id))
            }
        }
    } catch (e: ServiceException) {
        emptyList()
    } catch (e: IOException) {
        emptyList()
    }

    /** Opens the issue in the reader, at the story for a bookmark. */
    fun openReader(context: Context, item: LibraryItem) {
        val sdk = CalnovoPro.sdk()
        if (item.storyId == null) sdk.openIssue(context, item.issueId) else sdk.openStory(context, item.issueId, item.storyId)
    }

    fun download(issueId: Int) = engine.download(issueId)

    fun delete(issueId: Int) = engine.delete(issueId)

    /** Throws [ServiceException] when nobody is signed in or the issue is unknown, [IOException] offline. */
    fun archive(issueId: Int) = libraryService.archiveIssue(issueId)

    fun unarchive(issueId: Int) = libraryService.unarchiveIssue(issueId)

    fun deleteBookmark(storyId: Int) = libraryService.deleteBookmark(storyId)

    private fun libraryIssues() = libraryService.getLibraryIssues().map { it.toItem(false) }

    private fun archivedIssues() = libraryService.getArchivedIssues().map { it.toItem(true) }

    private fun IssueData.toItem(archived: Boolean) = LibraryItem(id, null, name, archived, engine.getDownloadState(id))
}
