package com.calnovo.baseapplication.search.presentation.view.fragment.categories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentCategoriesBinding
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.home.domain.service.NetworkConnectionListener
import com.calnovo.baseapplication.search.presentation.presenter.CategoriesPresenter
import com.calnovo.baseapplication.search.presentation.view.activity.CategoryIssuesActivity
import com.calnovo.baseapplication.search.presentation.view.adapter.SearchListAdapter
import com.calnovo.baseapplication.search.presentation.view.fragment.BaseMvpBindingFragment
import com.calnovo.baseapplication.search.presentation.view.fragment.SearchFragment
import com.calnovo.services.CategoryData
import com.yachts.international.R
import javax.inject.Inject

/** The categories of the search tab; a category opens its issues. */
class CategoriesFragment : BaseMvpBindingFragment<FragmentCategoriesBinding>(), CategoriesView,
    NetworkConnectionListener {

    @Inject lateinit var injectedPresenter: CategoriesPresenter

    override val presenter: CategoriesPresenter get() = injectedPresenter

    private val adapter = SearchListAdapter<CategoryData>({ it.name }, { null }) { openCategory(it) }

    override fun attachBinding(
        inflaterList: MutableList<FragmentCategoriesBinding>,
        inflater: LayoutInflater,
        root: ViewGroup?,
        shouldAttach: Boolean
    ) {
        inflaterList.add(FragmentCategoriesBinding.inflate(inflater, root, shouldAttach))
    }

    override fun onAttach(context: Context) {
        context.appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
        }
        presenter.loadCategories()
    }

    override fun onConnectionAvailable() {
        clearSnackBar()
        presenter.loadCategories()
    }

    override fun onConnectionLost() {
        // Also called while this fragment is not shown, when it has no view to show the message on.
        if (view != null) showSnackBar(getString(R.string.network_error))
    }

    override fun showCategories(categories: List<CategoryData>) {
        hideErrorView()
        adapter.setItems(categories)
    }

    override fun showNoCategories() {
        adapter.setItems(emptyList())
        (parentFragment as? SearchFragment)?.presenter?.shouldShowCategories(false)
    }

    override fun showError(message: Int) {
        adapter.setItems(emptyList())
        withBinding {
            viewstubErrorView.emptyStateViewTitleTv.setText(message)
            showErrorView(viewstubErrorView.errorView, viewstubErrorView.emptyStateViewCtaB) { presenter.loadCategories() }
        }
    }

    /** Started from the search fragment, whose onActivityResult reloads the categories when the list returns OK. */
    private fun openCategory(category: CategoryData) {
        parentFragment?.startActivityForResult(
            CategoryIssuesActivity.getCallingIntent(requireContext(), category.id, category.name),
            CategoryIssuesActivity.REQUEST_CODE_CATEGORY_ISSUES
        )
    }
}
