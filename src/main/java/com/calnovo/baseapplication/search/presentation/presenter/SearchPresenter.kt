package com.calnovo.baseapplication.search.presentation.presenter

import com.calnovo.baseapplication.search.presentation.view.fragment.SearchFragmentView
import javax.inject.Inject

class SearchPresenter @Inject constructor() : BaseSearchPresenter<SearchFragmentView>() {

    fun shouldShowCategories(show: Boolean) {
        if (show) view?.showCategories(true) else view?.showEmptyView()
    }
}
