package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ActivityMagazineProfileBinding
import com.calnovo.baseapplication.aycrsubscriptionpage.presentation.AycrStartReadingActivity
import com.calnovo.baseapplication.di.appComponent
import com.calnovo.baseapplication.issue.presentation.presenter.MagazineProfilePresenter
import com.calnovo.baseapplication.issue.presentation.presenter.MagazineProfileView
import com.yachts.international.R
import extensions.hide
import extensions.show
import extensions.showSnackbar
import issuemodel.IssueView
import tocmodel.IssueTocInformationList
import util.ImageLoader
import util.UrlHelper
import javax.inject.Inject

/**
 * An issue's profile: its cover and names, Read, cancel download, Share, its table of contents, recommendations,
 * the publication's back and special issues, and the buy and subscribe buttons.
 */
class MagazineProfileActivity : AppCompatActivity(), MagazineProfileView {

    @Inject
    lateinit var presenter: MagazineProfilePresenter

    private lateinit var binding: ActivityMagazineProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        appComponent.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMagazineProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.attachView(this, lifecycleScope)
        setListeners()
        val issueView = requireNotNull(intent.extras?.getParcelable<IssueView>(EXTRA_ISSUE_VIEW))
        // Only a fresh start opens the reader at once, not a recreation.
        val forceReadArticle = savedInstanceState == null && intent.getBooleanExtra(EXTRA_FORCE_READ_ARTICLE, false)
        presenter.loadIssue(issueView, intent.getStringExtra(EXTRA_SOURCE_SCREEN) ?: "", forceReadArticle)
    }

    private fun setListeners() = with(binding) {
        ivIssueCover.setOnClickListener {
            with(presenter.issueView) {
                startActivity(IssueCoverActivity.getCallingIntent(this@MagazineProfileActivity, publicationName ?: "", coverImage ?: ""))
            }
        }
        btnRead.setOnClickListener { presenter.openReader() }
        btnCancelDownload.setOnClickListener { presenter.cancelDownload() }
        btnShare.setOnClickListener { presenter.shareMagazine() }
        btnBuyIssue.setOnClickListener { presenter.buyIssue() }
        btnSubscribe.setOnClickListener {
            presenter.subscribe()
            with(presenter.issueView) {
                startActivity(AycrStartReadingActivity.getCallingIntent(this@MagazineProfileActivity, issueId, publicationId))
            }
        }
        btnTocViewAll.setOnClickListener {
            presenter.openToc()
            with(presenter.issueView) {
                startActivity(TocListActivity.getCallingIntent(this@MagazineProfileActivity, issueId, publicationId))
            }
        }
        btnRecommendationsViewAll.setOnClickListener {
            startActivity(
                RecommendedIssuesListActivity.getCallingIntent(
                    this@MagazineProfileActivity, getString(R.string.recommendations_title),
                    presenter.issueView.publicationId.toString()
                )
            )
        }
        btnBackIssues.setOnClickListener { openPublicationIssues(0) }
        btnSpecialIssues.setOnClickListener { openPublicationIssues(1) }
    }

    /** Classification 0 lists the publication's back issues, 1 its special issues. */
    private fun openPublicationIssues(classification: Int) {
        startActivity(
            PublicationIssueListActivity.getCallingIntent(
                this, getString(R.string.back_issues), getString(R.string.special_issues), classification,
                presenter.issueView.publicationId
            )
        )
    }

    override fun showIssue(issueView: IssueView) {
        binding.tvIssueName.text = issueView.issueName
        binding.tvPublicationName.text = issueView.publicationName
        issueView.coverImage?.let { ImageLoader.loadImage(binding.ivIssueCover, UrlHelper.getImageUrl(it)) }
    }

    override fun showIssueError() {
        showSnackbar(getString(R.string.network_error))?.show()
    }

    override fun showToc(issueTocInformationList: IssueTocInformationList) = with(binding) {
        tocContainer.removeAllViews()
        issueTocInformationList.items.take(TOC_PREVIEW_SIZE).forEach {
            tocContainer.addView(TextView(this@MagazineProfileActivity).apply { text = it.title })
        }
        inThisIssue.show()
    }

    override fun showRecommendations(recommendations: List<IssueView>) = with(binding) {
        recommendationsContainer.removeAllViews()
        recommendations.forEachIndexed { position, recommendation ->
            recommendationsContainer.addView(TextView(this@MagazineProfileActivity).apply {
                text = recommendation.issueName
                setOnClickListener { openRecommendation(recommendation, position) }
            })
        }
        recommendationsSection.show()
    }

    private fun openRecommendation(recommendation: IssueView, position: Int) {
        val sourceScreen = getString(R.string.an_screen_issue_profile)
        presenter.clickRecommendation(recommendation, position, getString(R.string.an_list_recommendations), sourceScreen)
        startActivity(getCallingIntent(this, recommendation, sourceScreen = sourceScreen))
    }

    override fun showReaderError() {
        showSnackbar(getString(R.string.reader_error))?.show()
    }

    override fun showPurchaseError() {
        showSnackbar(getString(R.string.purchase_error))?.show()
    }

    companion object {
        private const val EXTRA_ISSUE_VIEW = "ISSUE_VIEW"
        private const val EXTRA_FORCE_READ_ARTICLE = "FORCE_READ_ARTICLE"
        private const val EXTRA_SOURCE_SCREEN = "SOURCE_SCREEN"
        private const val TOC_PREVIEW_SIZE = 3

        fun getCallingIntent(
            context: Context,
            issueView: IssueView,
            forceReadArticle: Boolean = false,
            sourceScreen: String = ""
        ) = Intent(context, MagazineProfileActivity::class.java).apply {
            putExtra(EXTRA_ISSUE_VIEW, issueView)
            putExtra(EXTRA_FORCE_READ_ARTICLE, forceReadArticle)
            putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
        }
    }
}
