/*
 * Shows a category's issues, with SearchResultsPresenter as the source. onCreate attaches the
 * activity as the view and loads, the presenter answers through one of the three view methods, and
 * onDestroy detaches. Tapping an issue opens its profile, and an error offers a retry that repeats
 * the same load.
 */
package com.calnovo.baseapplication.search.presentation.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.search.presentation.presenter.SearchResultsPresenter
import com.calnovo.baseapplication.search.presentation.view.adapter.SearchListAdapter
import com.calnovo.baseapplication.search.presentation.view.fragment.results.SearchResultsView
import com.google.android.material.snackbar.Snackbar
import com.yachts.international.R
import issuemodel.IssueView
import javax.inject.Inject

/** A plain list of a category's issues. Leaving returns OK, and the search tab reloads its categories. */
class CategoryIssuesActivity : AppCompatActivity(), SearchResultsView {

    @Inject lateinit var presenter: SearchResultsPresenter

    private val adapter = SearchListAdapter<IssueView>({ it.issueName }, { it.publicationName }) {
        startActivity(MagazineProfileActivity.getCallingIntent(this, it))
    }

    private lateinit var issueList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is injected before super.onCreate, so it is ready before the rest of
        // creation uses it.
        appComponent.inject(this)
        super.onCreate(savedInstanceState)
        issueList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CategoryIssuesActivity.adapter
        }
        setContentView(issueList)
        // The view is attached before loading, because the presenter only sends results to a view
        // that is attached.
        presenter.attachView(this)
        loadIssues()
    }

    override fun onDestroy() {
        // Clearing the view means the presenter no longer holds this activity after it is
        // destroyed.
        presenter.attachView(null)
        super.onDestroy()
    }

    override fun finish() {
        // Any exit that goes through finish, including the default back handling, sets RESULT_OK.
        setResult(RESULT_OK)
        super.finish()
    }

    override fun showIssues(issues: List<IssueView>) = adapter.setItems(issues)

    /**
     * Setting an empty list clears any issues shown by an earlier load.
     */
    override fun showNoResults() = adapter.setItems(emptyList())

    override fun showError(message: Int) {
        // The snackbar stays until it is dismissed or retried. Retry reruns loadIssues with the
        // same category extra.
        Snackbar.make(issueList, message, Snackbar.LENGTH_INDEFINITE).setAction(R.string.retry) { loadIssues() }.show()
    }

    /**
     * A missing extra gives category id -1, which is passed to the service unchanged.
     */
    private fun loadIssues() = presenter.loadCategoryIssues(intent.getIntExtra(EXTRA_CATEGORY_ID, -1))

    companion object {
        const val REQUEST_CODE_CATEGORY_ISSUES = 1012

        private const val EXTRA_CATEGORY_ID = "CATEGORY_ID"

        fun getCallingIntent(context: Context, categoryId: Int) =
            Intent(context, CategoryIssuesActivity::class.java).putExtra(EXTRA_CATEGORY_ID, categoryId)
    }
}
