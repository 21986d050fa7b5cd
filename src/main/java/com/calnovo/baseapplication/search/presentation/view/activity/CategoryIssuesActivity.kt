package com.calnovo.baseapplication.search.presentation.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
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

/** A plain list of a category's issues; an issue opens its profile. Leaving returns OK. */
class CategoryIssuesActivity : AppCompatActivity(), SearchResultsView {

    @Inject lateinit var presenter: SearchResultsPresenter

    private val adapter = SearchListAdapter<IssueView>({ it.issueName }, { it.publicationName }) {
        startActivity(MagazineProfileActivity.getCallingIntent(this, it))
    }

    private lateinit var issueList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        appComponent.inject(this)
        super.onCreate(savedInstanceState)
        issueList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CategoryIssuesActivity.adapter
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(Toolbar(context).apply { title = intent.getStringExtra(EXTRA_CATEGORY_NAME) })
            addView(issueList)
        })
        presenter.attachView(this)
        loadIssues()
    }

    override fun onDestroy() {
        presenter.attachView(null)
        super.onDestroy()
    }

    /** The search tab reloads its categories on OK (request [REQUEST_CODE_CATEGORY_ISSUES]). */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    override fun showIssues(issues: List<IssueView>) = adapter.setItems(issues)

    override fun showNoResults() = adapter.setItems(emptyList())

    override fun showError(message: Int) {
        Snackbar.make(issueList, message, Snackbar.LENGTH_INDEFINITE).setAction(R.string.retry) { loadIssues() }.show()
    }

    private fun loadIssues() = presenter.loadCategoryIssues(intent.getIntExtra(EXTRA_CATEGORY_ID, -1))

    companion object {
        const val REQUEST_CODE_CATEGORY_ISSUES = 1012

        private const val EXTRA_CATEGORY_ID = "CATEGORY_ID"
        private const val EXTRA_CATEGORY_NAME = "CATEGORY_NAME"

        fun getCallingIntent(context: Context, categoryId: Int, categoryName: String) =
            Intent(context, CategoryIssuesActivity::class.java)
                .putExtra(EXTRA_CATEGORY_ID, categoryId)
                .putExtra(EXTRA_CATEGORY_NAME, categoryName)
    }
}
