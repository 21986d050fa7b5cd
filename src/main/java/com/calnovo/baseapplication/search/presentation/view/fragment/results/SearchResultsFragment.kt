package com.calnovo.baseapplication.search.presentation.view.fragment.results

import android.content.Context
import app.ui.binding.ErrorViewSearchResultBinding
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.search.presentation.presenter.SearchResultsPresenter
import com.calnovo.baseapplication.search.presentation.view.adapter.SearchListAdapter
import com.calnovo.baseapplication.search.presentation.view.fragment.SearchListFragment
import com.yachts.international.R
import extensions.hide
import extensions.show
import issuemodel.IssueView
import javax.inject.Inject

/** The matches of the query kept in the arguments, so that a recreated fragment searches for it again. */
class SearchResultsFragment : SearchListFragment<IssueView>(), SearchResultsView {

    @Inject lateinit var injectedPresenter: SearchResultsPresenter

    override val presenter: SearchResultsPresenter get() = injectedPresenter

    override val adapter = SearchListAdapter<IssueView>({ it.issueName }, { it.publicationName }) {
        startActivity(MagazineProfileActivity.getCallingIntent(requireContext(), it))
    }

    /** The stub inflates once. */
    private var emptyResultView: ErrorViewSearchResultBinding? = null

    private val query get() = requireArguments().getString(QUERY).orEmpty()

    override fun onAttach(context: Context) {
        context.appComponent.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        emptyResultView = null
        super.onDestroyView()
    }

    override fun load() = performSearch(query)

    fun performSearch(query: String) {
        updateSearchQuery(query)
        hideErrorView()
        clearSnackBar()
        presenter.search(query)
    }

    fun updateSearchQuery(query: String) = requireArguments().putString(QUERY, query)

    override fun showIssues(issues: List<IssueView>) {
        emptyResultView?.root?.hide()
        showItems(issues)
    }

    override fun showNoResults() {
        showIssues(emptyList())
        withBinding {
            emptyResultView = (emptyResultView ?: ErrorViewSearchResultBinding.bind(viewstubEmtpySearchSearchResult.inflate())).apply {
                emptyStateViewTitleTv.text = getString(R.string.search_no_results, query)
                emptyStateViewMessageTv.hide()
                emptyStateViewCtaB.hide()
                root.show()
            }
        }
    }

    override fun showError(message: Int) {
        emptyResultView?.root?.hide()
        super.showError(message)
    }

    companion object {
        const val QUERY = "QUERY"
    }
}
