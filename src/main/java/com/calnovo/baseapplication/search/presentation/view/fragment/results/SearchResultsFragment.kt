package com.calnovo.baseapplication.search.presentation.view.fragment.results

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ErrorViewSearchResultBinding
import app.ui.binding.FragmentSearchResultBinding
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.home.domain.service.NetworkConnectionListener
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.search.presentation.presenter.SearchResultsPresenter
import com.calnovo.baseapplication.search.presentation.view.adapter.SearchListAdapter
import com.calnovo.baseapplication.search.presentation.view.fragment.BaseMvpBindingFragment
import com.yachts.international.R
import extensions.hide
import extensions.show
import issuemodel.IssueView
import javax.inject.Inject

/**
 * The issues matching the search query. The query lives in the arguments, so a recreated fragment searches
 * again for the last one.
 */
class SearchResultsFragment : BaseMvpBindingFragment<FragmentSearchResultBinding>(), SearchResultsView,
    NetworkConnectionListener {

    @Inject lateinit var injectedPresenter: SearchResultsPresenter

    override val presenter: SearchResultsPresenter get() = injectedPresenter

    private val adapter = SearchListAdapter<IssueView>({ it.issueName }, { it.publicationName }) { openIssue(it) }

    /** The inflated empty-result stub; a ViewStub inflates only once. */
    private var emptyResultView: ErrorViewSearchResultBinding? = null

    private val query: String get() = requireArguments().getString(QUERY).orEmpty()

    override fun attachBinding(
        inflaterList: MutableList<FragmentSearchResultBinding>,
        inflater: LayoutInflater,
        root: ViewGroup?,
        shouldAttach: Boolean
    ) {
        inflaterList.add(FragmentSearchResultBinding.inflate(inflater, root, shouldAttach))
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
        performSearch(query)
    }

    override fun onDestroyView() {
        emptyResultView = null
        super.onDestroyView()
    }

    fun performSearch(query: String) {
        updateSearchQuery(query)
        hideErrorView()
        clearSnackBar()
        presenter.search(query)
    }

    /** Keeps the query for when the results are shown. */
    fun updateSearchQuery(query: String) {
        requireArguments().putString(QUERY, query)
    }

    override fun onConnectionAvailable() {
        clearSnackBar()
        if (view != null) performSearch(query)
    }

    override fun onConnectionLost() {
        if (view != null) showSnackBar(getString(R.string.network_error))
    }

    override fun showIssues(issues: List<IssueView>) {
        emptyResultView?.root?.hide()
        adapter.setItems(issues)
    }

    override fun showNoResults() {
        adapter.setItems(emptyList())
        withBinding {
            val emptyView = emptyResultView ?: ErrorViewSearchResultBinding.bind(viewstubEmtpySearchSearchResult.inflate())
            emptyResultView = emptyView.apply {
                emptyStateViewTitleTv.text = getString(R.string.search_no_results, query)
                emptyStateViewMessageTv.hide()
                emptyStateViewCtaB.hide()
                root.show()
            }
        }
    }

    override fun showError(message: Int) {
        emptyResultView?.root?.hide()
        adapter.setItems(emptyList())
        withBinding {
            viewstubErrorViewSearchResult.emptyStateViewTitleTv.setText(message)
            showErrorView(viewstubErrorViewSearchResult.root, viewstubErrorViewSearchResult.emptyStateViewCtaB) {
                performSearch(query)
            }
        }
    }

    private fun openIssue(issueView: IssueView) {
        startActivity(MagazineProfileActivity.getCallingIntent(requireContext(), issueView))
    }

    companion object {
        const val QUERY = "QUERY"
    }
}
