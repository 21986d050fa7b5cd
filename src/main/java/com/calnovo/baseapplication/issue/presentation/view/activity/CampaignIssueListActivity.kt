/*
 * Opens an issue list tied to one campaign. getCallingIntent packs the list id, title, campaign
 * code and deeplink flag into the launch Intent. When the presenter is set up, the activity hands
 * it the campaign code from those extras. The two analytics hooks read the title and campaign code
 * back from the same Intent, so every screen and click event carries them.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import analytics.AnalyticsTracker
import com.yachts.international.R
import com.calnovo.baseapplication.issue.presentation.presenter.CampaignIssueListPresenter
import javax.inject.Inject
import issuemodel.IssueView

class CampaignIssueListActivity : BaseIssueListActivity() {

    /**
     * Overrides the base presenter with the campaign-specific type; being lateinit, it must be
     * injected before initializePresenter reads it.
     */
    @Inject
    override lateinit var presenter: CampaignIssueListPresenter

    companion object {
        private const val EXTRA_CAMPAIGN_CODE = "EXTRA_CAMPAIGN_CODE"

        fun getCallingIntent(
            context: Context,
            listId: String,
            title: String,
            campaignCode: String,
            isDeeplink: Boolean
        ) =
            Intent(context, CampaignIssueListActivity::class.java).apply {
                putExtra("ISSUE_LIST_IDENTIFIER", listId)
                putExtra("LIST_TITLE", title)
                putExtra(EXTRA_CAMPAIGN_CODE, campaignCode)
                putExtra("IS_DEEPLINK", isDeeplink)
            }

        /**
         * Falls back to "" when the key is absent, so analytics never receive null for the
         * campaign id.
         */
        private fun Bundle.getCampaignCode(): String = getString(EXTRA_CAMPAIGN_CODE, "")
    }

    override fun initializePresenter() {
        super.initializePresenter()
        // Passes null when the Intent has no extras bundle at all, and "" when the bundle lacks
        // the campaign key.
        presenter.setCampaignCode(intent.extras?.getCampaignCode())
        // The filter component is enabled only when the presenter reports isCalnovoProject, after
        // the campaign code is set.
        with(presenter) { if (isCalnovoProject()) enableFilterComponent(presenter) }
    }

    override fun trackScreen(vararg params: String) {
        // Screen event properties are the list title and campaign id, each defaulting to "" when
        // missing.
        val properties = hashMapOf(

            getString(R.string.an_param_clicked_list_name) to (intent.getStringExtra("LIST_TITLE")
                ?: ""),
            getString(com.calnovo.sdk.R.string.an_param_banner_campaign_id) to (intent?.extras?.getCampaignCode()
                ?: ""))
        AnalyticsTracker.trackEvent(getString(R.string.an_action_show_campaign_page), properties)
    }

    override fun trackClick(
        issueView: IssueView,
        issueListIdentifier: String,
        position: Int,
        publisher: String?
    ) {
        // Mixes Intent extras (title, "LIST_TYPE", campaign code) with per-click data.
        // getCallingIntent here never sets "LIST_TYPE", so it is sent as "" unless the extra was
        // added elsewhere. Position is sent as its decimal string, e.g. 3 becomes "3".
        val properties = HashMap<String, String>().apply {
            put(getString(R.string.an_param_clicked_list_name),
                intent.getStringExtra("LIST_TITLE") ?: "")
            put(getString(R.string.an_param_clicked_card_type),
                intent.getStringExtra("LIST_TYPE") ?: "")
            put(getString(com.calnovo.sdk.R.string.an_param_banner_campaign_id),
                intent?.extras?.getCampaignCode() ?: "")
            put(getString(R.string.an_param_clicked_card_position), position.toString())
            put(getString(com.calnovo.sdk.R.string.an_param_list_id), issueListIdentifier)
            put(getString(R.string.an_param_issue_id), issueView.issueId.toString())
            put(getString(R.string.an_param_publication_id), issueView.publicationId.toString())
            put(getString(com.calnovo.sdk.R.string.an_param_publication_name), issueView.publicationName ?: "")
        }
        AnalyticsTracker.trackEvent(getString(R.string.an_click_campaign_page_card), properties)
    }
}
