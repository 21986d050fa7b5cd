package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityIssueListBinding
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.home.presentation.view.activity.HomeActivity
import com.calnovo.baseapplication.home.presentation.view.adapter.IssueCardAdapter
import com.calnovo.baseapplication.issue.presentation.presenter.BaseIssueListPresenter
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.core.presentation.view.CalnovoToolbar
import com.yachts.international.R
import extensions.show
import extensions.showSnackbar
import issuemodel.IssueView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * A full-screen list of issue cards titled from LIST_TITLE, loaded page by page as it scrolls. A card tap is
 * tracked by the subclass and opens the issue's profile.
 */
abstract class BaseIssueListActivity : AppCompatActivity() {

    abstract val presenter: BaseIssueListPresenter

    open fun getPresenter(): BasePresenter = presenter

    /** The last argument of [trackClick]. */
    protected open val clickIdentifier: String? = null

    private lateinit var issueListActivity: ActivityIssueListBinding

    private val adapter = IssueCardAdapter { issueView, position -> onIssueClicked(issueView, position) }

    private var isFilterEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        issueListActivity = ActivityIssueListBinding.inflate(layoutInflater)
        setContentView(issueListActivity.root)
        setupToolbar()
        setupRecyclerView()
        initializePresenter()
        trackScreen()
        getNextIssueList()
    }

    private fun inject() {
        when (val activity = this) {
            is CampaignIssueListActivity -> appComponent.inject(activity)
            is PublicationIssueListActivity -> appComponent.inject(activity)
            is RecommendedIssuesListActivity -> appComponent.inject(activity)
        }
    }

    open fun initializePresenter() {
        presenter.publicationListIdentifier = intent.getStringExtra("ISSUE_LIST_IDENTIFIER") ?: ""
    }

    open fun getNextIssueList() {
        lifecycleScope.launch {
            try {
                if (presenter.loadNextPage()) showIssues()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val message = if (e is IOException) R.string.network_error else R.string.unexpected_error
                showSnackbar(getString(message))?.show()
            }
        }
    }

    open fun trackScreen(vararg params: String) {}

    abstract fun trackClick(issueView: IssueView, issueListIdentifier: String, position: Int, identifier: String?)

    /** Shows a publication filter over the loaded issues; the presenter keeps the choice. */
    fun enableFilterComponent(presenter: BaseIssueListPresenter) {
        isFilterEnabled = true
        with(issueListActivity.issueListFilter) {
            adapter = ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    presenter.publicationFilter = filterPublications().getOrNull(position - 1)?.publicationId
                    showIssues()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            show()
        }
    }

    /** One issue of each publication loaded so far, in list order: the filter's choices after "all". */
    private fun filterPublications() = presenter.issues.distinctBy { it.publicationId }

    private fun showIssues() {
        if (isFilterEnabled) {
            @Suppress("UNCHECKED_CAST")
            (issueListActivity.issueListFilter.adapter as ArrayAdapter<String>).run {
                clear()
                add(getString(R.string.all_publications))
                addAll(filterPublications().map { it.publicationName ?: "" })
            }
        }
        adapter.updateIssues(presenter.shownIssues)
    }

    private fun onIssueClicked(issueView: IssueView, position: Int) {
        trackClick(issueView, presenter.publicationListIdentifier, position, clickIdentifier)
        startActivity(MagazineProfileActivity.getCallingIntent(this, issueView))
    }

    private fun setupToolbar() {
        findViewById<CalnovoToolbar>(R.id.toolbar).withActivity(this).withBackNavigation(true)
            .withTitleEnabled(true).withTitle(intent.getStringExtra("LIST_TITLE") ?: "")
    }

    private fun setupRecyclerView() {
        with(issueListActivity.recyclerView) {
            layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.issues_column_count))
            adapter = this@BaseIssueListActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1)) getNextIssueList()
                }
            })
        }
    }

    /** A list opened from a deep link has no screen behind it, so leaving it goes to the home screen. */
    override fun onBackPressed() {
        if (intent.getBooleanExtra("IS_DEEPLINK", false)) startActivity(Intent(this, HomeActivity::class.java))
        super.onBackPressed()
    }
}
