/*
 * Builds an issue grid screen in code: a toolbar, a hidden publication filter and a three-column
 * grid. Subclasses supply the presenter and the click tracking. onCreate injects the known
 * subclasses, sets the list identifier from the intent, then loads the first page. Reaching the
 * bottom of the grid asks for the next page, and each successful load refreshes the grid and, when
 * enabled, the filter's publication names. The filter narrows the grid to one loaded publication
 * without reloading.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.home.presentation.view.adapter.IssueCardAdapter
import com.calnovo.baseapplication.issue.presentation.presenter.BaseIssueListPresenter
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.core.presentation.view.CalnovoToolbar
import com.yachts.international.R
import extensions.gone
import extensions.show
import extensions.showSnackbar
import issuemodel.IssueView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.IOException

/** A list of issue cards titled from LIST_TITLE, loaded page by page as it scrolls; a card opens the issue's profile. */
abstract class BaseIssueListActivity : AppCompatActivity() {

    abstract val presenter: BaseIssueListPresenter

    open fun getPresenter(): BasePresenter = presenter

    /**
     * Passed to trackClick as the identifier; it is null unless a subclass overrides it.
     */
    protected open val clickIdentifier: String? = null

    /**
     * The reported position is the grid position among the shown issues, which may be filtered.
     */
    private val adapter = IssueCardAdapter { issueView, position -> onIssueClicked(issueView, position) }

    private lateinit var filter: Spinner

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected presenters exist for the steps
        // below; other subclasses are not injected here.
        when (val activity = this) {
            is CampaignIssueListActivity -> appComponent.inject(activity)
            is PublicationIssueListActivity -> appComponent.inject(activity)
            is RecommendedIssuesListActivity -> appComponent.inject(activity)
        }
        super.onCreate(savedInstanceState)
        val toolbar = CalnovoToolbar(this)
        filter = Spinner(this).apply { id = R.id.issue_list_filter; gone() }
        val grid = RecyclerView(this).apply {
            id = R.id.recycler_view
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@BaseIssueListActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Fires on every scroll at the bottom; the presenter's loading and last-page
                    // flags turn the extra calls away.
                    if (!recyclerView.canScrollVertically(1)) getNextIssueList()
                }
            })
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(filter)
            addView(grid)
        })
        toolbar.withActivity(this).withBackNavigation(true).withTitle(intent.getStringExtra("LIST_TITLE") ?: "")
        // Must come before the first load, because getIssues reads publicationListIdentifier.
        initializePresenter()
        trackScreen()
        getNextIssueList()
    }

    open fun initializePresenter() {
        presenter.publicationListIdentifier = intent.getStringExtra("ISSUE_LIST_IDENTIFIER") ?: ""
    }

    open fun getNextIssueList() {
        lifecycleScope.launch {
            try {
                // loadNextPage returns false while a load is running or once the last page is in,
                // and then nothing is redrawn.
                if (presenter.loadNextPage()) showIssues()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // An IOException shows network_error; anything else shows unexpected_error.
                showSnackbar(getString(if (e is IOException) R.string.network_error else R.string.unexpected_error))?.show()
            }
        }
    }

    open fun trackScreen(vararg params: String) {}

    abstract fun trackClick(issueView: IssueView, issueListIdentifier: String, position: Int, identifier: String?)

    /** Shows a publication filter over the loaded issues. */
    fun enableFilterComponent(presenter: BaseIssueListPresenter) {
        filter.adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item)
        filter.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the all-publications entry, so positions shift by one. For
                // example, position 2 keeps the second loaded publication, and position 0 gives
                // null, which keeps all issues.
                presenter.publicationFilter = presenter.publications().getOrNull(position - 1)?.publicationId
                showIssues()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        filter.show()
    }

    private fun showIssues() {
        @Suppress("UNCHECKED_CAST")
        (filter.adapter as ArrayAdapter<String>?)?.run {
            // Names are rebuilt from all loaded issues on every redraw, in publications() order,
            // which keeps the positions in line with onItemSelected.
            clear()
            add(getString(R.string.all_publications))
            addAll(presenter.publications().map { it.publicationName ?: "" })
        }
        adapter.updateIssues(presenter.shownIssues)
    }

    private fun onIssueClicked(issueView: IssueView, position: Int) {
        trackClick(issueView, presenter.publicationListIdentifier, position, clickIdentifier)
        startActivity(MagazineProfileActivity.getCallingIntent(this, issueView))
    }

    /** A list opened from a deep link has nothing behind it: leaving goes to the home screen. */
    override fun onBackPressed() {
        // After home is started, super still closes this screen.
        if (intent.getBooleanExtra("IS_DEEPLINK", false)) startActivity(Intent(this, HomeActivity::class.java))
        super.onBackPressed()
    }
}
