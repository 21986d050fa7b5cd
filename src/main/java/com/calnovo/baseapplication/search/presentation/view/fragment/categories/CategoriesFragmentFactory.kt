package com.calnovo.baseapplication.search.presentation.view.fragment.categories

object CategoriesFragmentFactory {
    fun newInstanceOfCategoriesFragment() = CategoriesFragment()
}
