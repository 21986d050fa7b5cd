/*
 * Shows one issue. onCreate reads an IssueView, a source screen and a force-read flag from its
 * intent and passes them to the presenter through loadIssue. The presenter calls back showIssue,
 * showToc, showRecommendations, showError and showSignIn. Every button runs with the presenter's
 * current issueView as receiver, so a click acts on whatever issue the presenter holds at click
 * time. Some buttons only notify the presenter; others also start another screen directly with
 * that issue's ids.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.calnovo.baseapplication.aycrsubscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.issue.presentation.presenter.MagazineProfilePresenter
import com.calnovo.baseapplication.issue.presentation.presenter.MagazineProfileView
import com.calnovo.baseapplication.user.presentation.view.activity.AuthFormActivity
import com.yachts.international.R
import extensions.show
import extensions.showSnackbar
import issuemodel.IssueView
import tocmodel.IssueTocInformationList
import util.ImageLoader
import util.UrlHelper
import javax.inject.Inject

class MagazineProfileActivity : AppCompatActivity(), MagazineProfileView {

    @Inject
    lateinit var presenter: MagazineProfilePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the presenter is set before anything below
        // reads it.
        appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_magazine_profile)
        // The view is attached before any click handler or loadIssue can reach the presenter.
        presenter.attachView(this, lifecycleScope)
        onClick(R.id.iv_issue_cover) {
            // The missing publication name or cover image is sent as an empty string.
            startActivity(IssueCoverActivity.getCallingIntent(this@MagazineProfileActivity, publicationName ?: "", coverImage ?: ""))
        }
        onClick(R.id.btn_read) { presenter.openReader() }
        onClick(R.id.btn_cancel_download) { presenter.cancelDownload() }
        onClick(R.id.btn_share) { presenter.shareMagazine() }
        onClick(R.id.btn_buy_issue) { presenter.buyIssue() }
        onClick(R.id.btn_subscribe) {
            presenter.subscribe()
            // The presenter is told first, then the start-reading screen opens for the same issue
            // and publication.
            startActivity(AycrStartReadingActivity.getCallingIntent(this@MagazineProfileActivity, issueId, publicationId))
        }
        onClick(R.id.btn_toc_view_all) {
            presenter.openToc()
            startActivity(TocListActivity.getCallingIntent(this@MagazineProfileActivity, issueId, publicationId))
        }
        onClick(R.id.btn_recommendations_view_all) {
            // The recommendations list takes the publication id as a string.
            startActivity(RecommendedIssuesListActivity.getCallingIntent(this@MagazineProfileActivity, getString(R.string.recommendations_title), publicationId.toString()))
        }
        // Both list buttons pass the same two titles and differ only in classification: 0 here, 1
        // for special issues.
        onClick(R.id.btn_back_issues) { openPublicationIssues(0) }
        onClick(R.id.btn_special_issues) { openPublicationIssues(1) }
        // A recreation does not open the reader again.
        val forceReadArticle = savedInstanceState == null && intent.getBooleanExtra(EXTRA_FORCE_READ_ARTICLE, false)
        // The issue extra is required, and without it the !! throws; getCallingIntent always sets
        // it. A missing source screen becomes an empty string.
        presenter.loadIssue(intent.getParcelableExtra(EXTRA_ISSUE_VIEW)!!, intent.getStringExtra(EXTRA_SOURCE_SCREEN) ?: "", forceReadArticle)
    }

    /**
     * presenter.issueView is read when the button is clicked, not when the listener is set.
     */
    private fun onClick(id: Int, action: IssueView.() -> Unit) = findViewById<View>(id).setOnClickListener { presenter.issueView.action() }

    /**
     * An extension on IssueView, so publicationId comes from the issue the click ran on.
     */
    private fun IssueView.openPublicationIssues(classification: Int) = startActivity(
        PublicationIssueListActivity.getCallingIntent(
            this@MagazineProfileActivity, getString(R.string.back_issues), getString(R.string.special_issues), classification, publicationId
        )
    )

    override fun showIssue(issueView: IssueView) {
        findViewById<TextView>(R.id.tv_issue_name).text = issueView.issueName
        findViewById<TextView>(R.id.tv_publication_name).text = issueView.publicationName
        issueView.coverImage?.let { ImageLoader.loadImage(findViewById<ImageView>(R.id.iv_issue_cover), UrlHelper.getImageUrl(it)) }
    }

    /**
     * Only the first three entries are listed. Their rows get no click action.
     */
    override fun showToc(issueTocInformationList: IssueTocInformationList) =
        showRows(R.id.in_this_issue, issueTocInformationList.items.take(3).map { it.title to null })

    /**
     * Each row opens its recommendation and reports its zero-based place in the list.
     */
    override fun showRecommendations(recommendations: List<IssueView>) =
        showRows(R.id.recommendations, recommendations.mapIndexed { position, it -> it.issueName to { openRecommendation(it, position) } })

    /** Adds one row per item above the section's "view all" button and shows the section. */
    private fun showRows(sectionId: Int, rows: List<Pair<String?, (() -> Unit)?>>) {
        val section = findViewById<LinearLayout>(sectionId)
        // Each row goes in at childCount - 1, just before the last child, which is the view-all
        // button. With only the button present, the first row goes to index 0 and the second to
        // index 1, and the button stays last.
        rows.forEach { (text, click) ->
            section.addView(TextView(this).apply {
                this.text = text
                // Rows with a null action get no listener.
                click?.let { setOnClickListener { it() } }
            }, section.childCount - 1)
        }
        section.show()
    }

    /**
     * The click is reported with its position, the list name and this screen as source. Another
     * instance of this screen then opens for the recommendation, with forceReadArticle left false.
     */
    private fun openRecommendation(recommendation: IssueView, position: Int) {
        val sourceScreen = getString(R.string.an_screen_issue_profile)
        presenter.clickRecommendation(recommendation, position, getString(R.string.an_list_recommendations), sourceScreen)
        startActivity(getCallingIntent(this, recommendation, sourceScreen = sourceScreen))
    }

    override fun showError(messageRes: Int) {
        // showSnackbar can return null, and then nothing is shown.
        showSnackbar(getString(messageRes))?.show()
    }

    override fun showSignIn(sourceScreen: String) = startActivity(AuthFormActivity.getCallingIntent(this, sourceScreen = sourceScreen))

    companion object {
        private const val EXTRA_ISSUE_VIEW = "ISSUE_VIEW"
        private const val EXTRA_FORCE_READ_ARTICLE = "FORCE_READ_ARTICLE"
        private const val EXTRA_SOURCE_SCREEN = "SOURCE_SCREEN"

        // Builds the only intent onCreate expects. By default the reader is not forced and the
        // source screen is empty.
        fun getCallingIntent(context: Context, issueView: IssueView, forceReadArticle: Boolean = false, sourceScreen: String = "") =
            Intent(context, MagazineProfileActivity::class.java).apply {
                putExtra(EXTRA_ISSUE_VIEW, issueView)
                putExtra(EXTRA_FORCE_READ_ARTICLE, forceReadArticle)
                putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
            }
    }
}
