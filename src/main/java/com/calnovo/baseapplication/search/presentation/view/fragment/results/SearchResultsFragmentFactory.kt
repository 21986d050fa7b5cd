package com.calnovo.baseapplication.search.presentation.view.fragment.results

import androidx.core.os.bundleOf

object SearchResultsFragmentFactory {
    fun newInstanceOfSearchResultsFragment(query: String) =
        SearchResultsFragment().apply { arguments = bundleOf(SearchResultsFragment.QUERY to query) }
}
