package com.calnovo.baseapplication.search.presentation.view.fragment

interface SearchFragmentView {
    fun showCategories(shouldHideSoftKeyb: Boolean)
    fun showEmptyView()
}
