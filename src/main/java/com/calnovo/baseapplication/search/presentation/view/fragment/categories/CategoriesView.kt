package com.calnovo.baseapplication.search.presentation.view.fragment.categories

import com.calnovo.services.CategoryData

interface CategoriesView {
    fun showCategories(categories: List<CategoryData>)
    fun showError(message: Int)
}
