package com.calnovo.baseapplication.search.presentation.presenter

import com.calnovo.baseapplication.search.presentation.view.fragment.categories.CategoriesView
import com.calnovo.services.NetworkException
import com.calnovo.services.ServiceException
import com.calnovo.services.search.SearchService
import javax.inject.Inject

class CategoriesPresenter @Inject constructor(
    private val searchService: SearchService
) : BaseSearchPresenter<CategoriesView>() {

    fun loadCategories() {
        val categories = try {
            searchService.getCategories()
        } catch (e: NetworkException) {
            view?.showError(errorMessage(e))
            return
        } catch (e: ServiceException) {
            view?.showError(errorMessage(e))
            return
        }
        if (categories.isEmpty()) view?.showNoCategories() else view?.showCategories(categories)
    }
}
