/*
 * Shows the table of contents of one issue as a staggered grid, with pull-to-refresh, an error
 * view with retry, and opening of a tapped story. onCreate reads the issue and publication ids
 * from the intent, builds the toolbar, grid and refresh control, then asks the presenter for the
 * contents and tracks the screen. The presenter answers through the TocListView callbacks: loading
 * state, showTocList on success, and onNetworkError or onUnexpectedError on failure. The activity
 * keeps dataSet, the list given to the adapter. Every update clears and refills that list in place
 * and then notifies the adapter.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import tocmodel.IssueToc
import tocmodel.IssueTocInformationList
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.yachts.international.R
import com.calnovo.baseapplication.issue.presentation.view.adapter.TocAdapter
import com.calnovo.baseapplication.issue.presentation.view.custom.ForbiddenDownloadDialog
import com.calnovo.core.presentation.view.CalnovoToolbar
import toccontract.TocListPresenter
import toccontract.TocListView
import app.ui.binding.TocListBinding
import extensions.hide
import extensions.hideProgress
import extensions.show
import extensions.showProgress
import decoration.HorizontalItemSpaceDecoration
import javax.inject.Inject

class TocListActivity : BaseTocListActivity(), TocListView, TocAdapter.OnTocIssueClickListener {

    /**
     * This is the list instance handed to the adapter, so it is mutated in place and each change
     * is followed by notifyDataSetChanged.
     */
    private val dataSet = mutableListOf<IssueToc>()

    /**
     * The adapter is built lazily on first use, in setupRecyclerView or hideTocList.
     */
    private val adapter: TocAdapter by lazy { TocAdapter(this, dataSet, this) }

    /**
     * DEFAULT_VALUE (-1) marks an id that was not supplied.
     */
    private var issueId: Int = DEFAULT_VALUE

    private var publicationId: Int = DEFAULT_VALUE

    /**
     * Kept so onConfigurationChanged can update the column count; it stays null until
     * setupRecyclerView runs.
     */
    private var staggeredGridLayoutManager: StaggeredGridLayoutManager? = null

    private lateinit var binding: TocListBinding

    private lateinit var toolbar: CalnovoToolbar

    @Inject
    override lateinit var presenter: TocListPresenter

    companion object {
        const val REQUEST_CODE_TOC_LIST = 1021

        private const val EXTRA_ISSUE_ID = "ISSUE_ID"
        private const val EXTRA_PUBLICATION_ID = "PUBLICATION_ID"
        private const val DEFAULT_VALUE = -1

        /**
         * A missing extra gives -1, the same sentinel used for the fields.
         */
        private fun Bundle.getIssueId() = getInt(EXTRA_ISSUE_ID, DEFAULT_VALUE)
        private fun Bundle.getPublicationId() = getInt(EXTRA_PUBLICATION_ID, DEFAULT_VALUE)

        fun getCallingIntent(
            context: Context,
            issueId: Int,
            publicationId: Int
        ) =
            Intent(context, TocListActivity::class.java)
                .apply {
                    putExtra(EXTRA_ISSUE_ID, issueId)
                    putExtra(EXTRA_PUBLICATION_ID, publicationId)
                }
    }

    /****************************************
     * Base Activity Methods
     ***************************************/

    override fun hideLoading() {
        // This only stops the refresh spinner; the list hidden by showLoading reappears only when
        // showTocList runs.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun hideProgressLoading() {
        hideProgress(this)
    }

    override fun showForbiddenDownloadError(publicationId: Int, issueId: Int) {
        val fragment =
            ForbiddenDownloadDialog.newInstance(
                publicationId = publicationId,
                issueId = issueId
            )
        fragment.show(supportFragmentManager, ForbiddenDownloadDialog.TAG)
    }

    override fun showLoading(loading: Boolean) {
        // The list stays hidden until showTocList shows it again.
        binding.recyclerView.hide()
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun showProgressLoading() {
        showProgress(this)
    }

    /****************************************
     * Activity Methods
     ***************************************/

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The column count is re-read from resources so the value for the new configuration
        // applies; the safe call skips this if the grid was never built.
        staggeredGridLayoutManager?.spanCount =
            resources.getInteger(R.integer.articles_column_count)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the setup steps. The ids must be read before loadIssues
        // and trackScreen, or both would see -1.
        binding = TocListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentParams()
        setupToolbar()
        setupRecyclerView()
        setupSwipeToRefresh()
        loadIssues()
        // Tracking runs even when the ids are still -1.
        presenter.trackScreen(issueId, publicationId)
    }

    private fun getIntentParams() {
        // Null extras give -1 for both ids, the same as missing keys.
        issueId = intent.extras?.getIssueId() ?: DEFAULT_VALUE
        publicationId = intent.extras?.getPublicationId() ?: DEFAULT_VALUE
    }

    private fun hideTocList() {
        // The list is emptied and the adapter notified so the grid behind the error view shows
        // nothing stale.
        dataSet.clear()
        adapter.notifyDataSetChanged()
    }

    private fun loadIssues() {
        // Any earlier error view is hidden first, so a retry or refresh starts clean.
        hideErrorView()
        // For example, launched without ISSUE_ID, issueId is -1, the presenter is never called and
        // the error view appears. Its retry runs this same check again.
        if (issueId != DEFAULT_VALUE) presenter.getIssueTocInformationList(issueId)
        else onUnexpectedError()
    }

    private fun onError() {
        hideTocList()
        // The retry lambda calls loadIssues again with the same issue id.
        showNetworkErrorView(binding.viewstubErrorView.errorView) { loadIssues() }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // Columns come from the articles_column_count resource, laid out vertically.
            staggeredGridLayoutManager = StaggeredGridLayoutManager(
                resources.getInteger(R.integer.articles_column_count),
                StaggeredGridLayoutManager.VERTICAL
            )
            layoutManager = staggeredGridLayoutManager
            addItemDecoration(
                HorizontalItemSpaceDecoration(
                    this@TocListActivity,
                    com.calnovo.sdk.R.dimen.grid_item_margin
                )
            )
            // The qualifier is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@TocListActivity.adapter
            show()
        }
    }

    private fun setupSwipeToRefresh() {
        with(binding.swipeRefreshLayout) {
            setColorSchemeResources(R.color.primaryColor)

            // A pull-to-refresh reloads through the same path as retry, including the missing-id
            // check.
            setOnRefreshListener { loadIssues() }
        }
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar.run {
            withActivity(this@TocListActivity)
                .withHomeAsUp(true)
                .withTitleVisible(true)
                .withTitle(getString(R.string.in_this_issue_title))
        }
    }

    /****************************************
     * Contract Methods
     ***************************************/

    override fun onNetworkError() {
        onError()
    }

    override fun onTocIssueClicked(view: View, issueToc: IssueToc, position: Int) {
        // The analytics labels are sent to the presenter with the ids; storyId comes from the
        // tapped item and position is as reported by the adapter.
        val sourceScreen = getString(R.string.an_screen_issue_stories_list)
        val issueListName = getString(R.string.an_list_recent_issues)
        presenter.openStory(
            publicationId = publicationId,
            issueId = issueId,
            storyId = issueToc.id,
            issueListName = issueListName,
            position = position,
            sourceScreen = sourceScreen
        )
    }

    override fun onUnexpectedError() {
        onError()
    }

    override fun showTocList(issueTocInformationList: IssueTocInformationList) {
        // The previous contents are replaced entirely, and the grid is shown again because
        // showLoading hid it.
        dataSet.clear()
        dataSet.addAll(issueTocInformationList.items)
        adapter.notifyDataSetChanged()
        binding.recyclerView.show()
    }
}
