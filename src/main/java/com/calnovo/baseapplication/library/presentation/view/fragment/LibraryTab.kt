package com.calnovo.baseapplication.library.presentation.view.fragment

import androidx.annotation.StringRes
import com.yachts.international.R

/**
 * The tabs of the library, in the order they are shown.
 */
enum class LibraryTab(@StringRes val title: Int) {
    MagazineTab(R.string.library_tab_magazines),
    BookmarksTab(R.string.library_tab_bookmarks),
    DownloadedTab(R.string.library_tab_downloaded),
    ArchivedTab(R.string.library_tab_archived)
}
