/*
 * Shows a list of recommended issues for one publication, launched with a title and a publication
 * id as a string. A card click sends an analytics event for the clicked issue with empty list and
 * screen names. After that event, the click is reported to the presenter with the recommendation
 * id and the identifier passed with the click. The screen and click paths share only the injected
 * presenter.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Context
import android.content.Intent
import issuemodel.IssueView
import com.yachts.international.R
import com.calnovo.baseapplication.issue.presentation.presenter.RecommendedIssuesPresenter
import com.calnovo.core.presentation.presenter.BasePresenter
import javax.inject.Inject
import analytics.AnalyticsTracker

class RecommendedIssuesListActivity : BaseRecommendedIssuesListActivity() {

    @Inject
    override lateinit var presenter: RecommendedIssuesPresenter

    companion object {
        fun getCallingIntent(
            context: Context,
            title: String,
            publicationId: String
        ) =
            Intent(context, RecommendedIssuesListActivity::class.java)
                .apply {
                    putExtra("LIST_TITLE", title)
                    // The publication id is already a String here and goes in unchanged as the
                    // list identifier extra.
                    putExtra("ISSUE_LIST_IDENTIFIER", publicationId)
                }
    }

    override fun trackClick(
        issueView: IssueView,
        issueListIdentifier: String,
        position: Int,
        identifier: String?
    ) {
        val publicationId = issueView.publicationId.toString()
        val issueId = issueView.issueId.toString()
        // The recommendation id may be null and is passed through to the presenter as is.
        val recId = issueView.recommendationId
        val positionString = position.toString()
        // Both names are fixed empty strings, so the event still carries the list-name and
        // source-screen keys, with empty values.
        val listName: String = ""
        val screenName: String = ""
        trackClickIssueProfileCard(
            publicationId,
            issueId,
            recId,
            positionString,
            listName,
            screenName,
            identifier
        )
    }

    override fun trackScreen(vararg params: String) {
        val screenParams = hashMapOf<String, String>()
        screenParams[getString(R.string.an_param_publication_id)] = presenter.publicationListIdentifier
    }

    private fun trackClickIssueProfileCard(
        publicationId: String,
        issueId: String,
        recommendationId: String?,
        position: String,
        listName: String,
        sourceScreen: String,
        identifier: String?

    ) {
        val clickIssueProfileCardParams = hashMapOf<String, String>()
        clickIssueProfileCardParams[getString(R.string.an_param_publication_id)] = publicationId
        clickIssueProfileCardParams[getString(R.string.an_param_issue_id)] = issueId
        clickIssueProfileCardParams[getString(R.string.an_param_clicked_card_position)] = position
        clickIssueProfileCardParams[getString(R.string.an_param_clicked_list_name)] = listName
        clickIssueProfileCardParams[getString(com.calnovo.sdk.R.string.an_param_source_screen)] = sourceScreen
        AnalyticsTracker.trackEvent(getString(R.string.an_click_issue_profile_card), clickIssueProfileCardParams)
        // This runs after the analytics event is sent. The id is turned back into an Int from the
        // string built in trackClick, so it round-trips from issueView.publicationId.
        presenter.recClickEvent(identifier, publicationId.toInt(), recommendationId)
    }
    override fun getPresenter(): BasePresenter {
        return presenter
    }
}
