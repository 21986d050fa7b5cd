/*
 * Shows a publication's issue list, split into recent (back) issues or special issues by an
 * integer classification stored in the launch intent. The classification picks the list title when
 * the intent is built. It is pushed to the presenter before each page load and picks the analytics
 * names used for card clicks and screen views. Each method re-reads the classification from the
 * intent extras, so the extras are the only shared state.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import issuemodel.IssueView
import com.yachts.international.R
import com.calnovo.baseapplication.issue.presentation.presenter.IssueListPresenter
import com.calnovo.core.presentation.presenter.BasePresenter
import javax.inject.Inject
import analytics.AnalyticsTracker

class PublicationIssueListActivity : BaseIssueListActivity() {

    @Inject
    override lateinit var presenter: IssueListPresenter

    companion object {
        /**
         * Key for the classification int, written by getCallingIntent and read back only through
         * getIssueClassification.
         */
        private const val EXTRA_ISSUE_CLASSIFICATION = "ISSUE_CLASSIFICATION"

        private fun Bundle.getIssueClassification(): Int {
            // A missing extra yields 0, so an intent without a classification behaves as the
            // recent (back) issues list.
            return getInt(EXTRA_ISSUE_CLASSIFICATION, 0)
        }

        // Classification 0 lists recent (back) issues, any other value special issues
        fun getCallingIntent(
            context: Context,
            recentIssuesLabel: String,
            specialIssuesLabel: String,
            issueClassification: Int,
            publicationId: Int
        ) = Intent(context, PublicationIssueListActivity::class.java)
            .apply {
                // The title is chosen once, at launch; for example classification 2 gets
                // specialIssuesLabel because any non-zero value counts as special.
                putExtra(
                    "LIST_TITLE",
                    if (issueClassification == 0) recentIssuesLabel
                    else specialIssuesLabel
                )
                // The Int publication id is stored as text under the list identifier key.
                putExtra("ISSUE_LIST_IDENTIFIER", publicationId.toString())
                putExtra(EXTRA_ISSUE_CLASSIFICATION, issueClassification)
            }
    }

    override fun getNextIssueList() {
        // Null extras also fall back to 0, and the presenter gets the classification before super
        // runs so the inherited load uses it.
        val issueClassification = intent.extras?.getIssueClassification() ?: 0
        presenter.setClassification(issueClassification)
        super.getNextIssueList()
    }

    override fun trackClick(issueView: IssueView, issueListIdentifier: String, position: Int, identifier: String?) {
        val publicationId = issueView.publicationId.toString()
        val issueId = issueView.issueId.toString()
        val positionString = position.toString()
        // There is no fallback here: with null extras the classification is null and falls into
        // the else branch below.
        val issueClassification = intent.extras?.getIssueClassification()
        val listName: String
        val screenName: String
        // Only 0 and 1 map to analytics names, so classification 2 is titled as special issues but
        // its clicks carry empty list and screen names.
        when (issueClassification) {
            0 -> {
                screenName = getString(R.string.an_screen_back_issues_list)
                listName = getString(R.string.an_back_issue_list)
            }
            1 -> {
                screenName = getString(R.string.an_screen_special_issues_list)
                listName = getString(R.string.an_special_issue_list)
            }
            else -> {
                screenName = ""
                listName = ""
            }
        }
        trackClickIssueProfileCard(
            publicationId,
            issueId,
            positionString,
            listName,
            screenName
        )
    }

    override fun trackScreen(vararg params: String) {
        val screenParams = hashMapOf<String, String>()
        // The publication id parameter comes from the presenter's publicationListIdentifier, not
        // from the intent extras.
        screenParams[getString(R.string.an_param_publication_id)] = presenter.publicationListIdentifier
        val issueClassification = intent.extras?.getIssueClassification()
        // With no else branch, a classification other than 0 or 1, or missing extras, sends no
        // screen event at all.
        when (issueClassification) {
            0 -> {
                // Both branches use the shop category and differ only in the list name.
                AnalyticsTracker.trackScreenEvent(
                    getString(R.string.an_shop),
                    getString(R.string.an_back_issue_list),
                    screenParams
                )
            }
            1 -> {
                AnalyticsTracker.trackScreenEvent(
                    getString(R.string.an_shop),
                    getString(R.string.an_special_issue_list),
                    screenParams
                )
            }
        }
    }

    private fun trackClickIssueProfileCard(
        publicationId: String,
        issueId: String,
        position: String,
        listName: String,
        sourceScreen: String
    ) {
        // Every parameter key is resolved from string resources; the source-screen key comes from
        // a different R class than the others.
        val clickIssueProfileCardParams = hashMapOf<String, String>()
        clickIssueProfileCardParams[getString(R.string.an_param_publication_id)] = publicationId
        clickIssueProfileCardParams[getString(R.string.an_param_issue_id)] = issueId
        clickIssueProfileCardParams[getString(R.string.an_param_clicked_card_position)] = position
        clickIssueProfileCardParams[getString(R.string.an_param_clicked_list_name)] = listName
        clickIssueProfileCardParams[getString(com.calnovo.sdk.R.string.an_param_source_screen)] = sourceScreen
        AnalyticsTracker.trackEvent(getString(R.string.an_click_issue_profile_card), clickIssueProfileCardParams)
    }
    override fun getPresenter(): BasePresenter {
        return presenter
    }
}
