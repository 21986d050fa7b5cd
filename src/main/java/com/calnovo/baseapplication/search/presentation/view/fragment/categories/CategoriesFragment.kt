package com.calnovo.baseapplication.search.presentation.view.fragment.categories

import android.content.Context
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.search.presentation.presenter.CategoriesPresenter
import com.calnovo.baseapplication.search.presentation.view.activity.CategoryIssuesActivity
import com.calnovo.baseapplication.search.presentation.view.adapter.SearchListAdapter
import com.calnovo.baseapplication.search.presentation.view.fragment.SearchListFragment
import com.calnovo.services.CategoryData
import javax.inject.Inject

class CategoriesFragment : SearchListFragment<CategoryData>(), CategoriesView {

    @Inject lateinit var injectedPresenter: CategoriesPresenter

    override val presenter: CategoriesPresenter get() = injectedPresenter

    // Started from the search fragment, whose onActivityResult reloads the categories on OK.
    override val adapter = SearchListAdapter<CategoryData>({ it.name }, { null }) {
        parentFragment?.startActivityForResult(
            CategoryIssuesActivity.getCallingIntent(requireContext(), it.id),
            CategoryIssuesActivity.REQUEST_CODE_CATEGORY_ISSUES
        )
    }

    override fun onAttach(context: Context) {
        context.appComponent.inject(this)
        super.onAttach(context)
    }

    override fun load() = presenter.loadCategories()

    override fun showCategories(categories: List<CategoryData>) = showItems(categories)
}
