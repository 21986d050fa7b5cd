package com.calnovo.baseapplication.search.presentation.view.fragment.categories

import androidx.annotation.StringRes
import com.calnovo.services.CategoryData

interface CategoriesView {
    fun showCategories(categories: List<CategoryData>)
    fun showNoCategories()
    fun showError(@StringRes message: Int)
}
