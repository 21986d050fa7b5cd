/*
 * Member injection for the search tab: its host fragment, the categories and results fragments,
 * and the activity listing a category's issues. Each inject fills that object's @Inject fields.
 */
package com.calnovo.baseapplication.di

import com.calnovo.baseapplication.search.presentation.view.activity.CategoryIssuesActivity
import com.calnovo.baseapplication.search.presentation.view.fragment.SearchFragment
import com.calnovo.baseapplication.search.presentation.view.fragment.categories.CategoriesFragment
import com.calnovo.baseapplication.search.presentation.view.fragment.results.SearchResultsFragment

interface SearchInjector {
    fun inject(fragment: SearchFragment)
    fun inject(fragment: CategoriesFragment)
    fun inject(fragment: SearchResultsFragment)
    fun inject(activity: CategoryIssuesActivity)
}
