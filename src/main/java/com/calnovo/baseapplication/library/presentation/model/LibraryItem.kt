package com.calnovo.baseapplication.library.presentation.model

import com.calnovo.sdk.engine.CalnovoEngine.DownloadState

/**
 * A row of the library: an issue, or on the bookmarks tab a bookmarked story of an issue. The
 * download state is the issue's, as the reader keeps it.
 */
data class LibraryItem(
    val issueId: Int,
    val storyId: Int?,
    val title: String,
    val archived: Boolean,
    val downloadState: DownloadState
) {
    /** Tells the rows of one tab apart. */
    val id: Int get() = storyId ?: issueId
}
