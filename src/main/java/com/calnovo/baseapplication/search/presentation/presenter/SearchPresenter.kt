package com.calnovo.baseapplication.search.presentation.presenter

import com.calnovo.baseapplication.search.presentation.view.fragment.SearchFragmentView
import com.calnovo.services.search.SearchService
import javax.inject.Inject

class SearchPresenter @Inject constructor(
    private val searchService: SearchService
) : BaseSearchPresenter<SearchFragmentView>() {

    /** The categories when there are some, or when their lookup fails (that screen offers a retry); else the empty state. */
    fun shouldShowCategories(shouldHideSoftKeyb: Boolean) {
        if (request({ searchService.getCategories() }) {}?.isEmpty() == true) view?.showEmptyView() else view?.showCategories(shouldHideSoftKeyb)
    }
}
