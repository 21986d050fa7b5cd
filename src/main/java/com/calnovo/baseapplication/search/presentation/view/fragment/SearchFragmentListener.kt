package com.calnovo.baseapplication.search.presentation.view.fragment

/** The host of the search tab, told when the search fragment has set up its search view and content. */
interface SearchFragmentListener {
    fun onSearchFragmentLoaded()
}
