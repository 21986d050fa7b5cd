/*
 * Loads the categories and hands them to the attached view. If the lookup fails, the view gets the
 * message id of the failure instead.
 */
package com.calnovo.baseapplication.search.presentation.presenter

import com.calnovo.baseapplication.search.presentation.view.fragment.categories.CategoriesView
import com.calnovo.services.search.SearchService
import javax.inject.Inject

class CategoriesPresenter @Inject constructor(
    private val searchService: SearchService
) : BaseSearchPresenter<CategoriesView>() {

    fun loadCategories() {
        request({ searchService.getCategories() }) { view?.showError(it) }?.let { view?.showCategories(it) }
    }
}
