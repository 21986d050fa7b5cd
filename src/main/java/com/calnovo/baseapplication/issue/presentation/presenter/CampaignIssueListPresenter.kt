/*
 * Supplies issue-list pages from a campaign when a campaign code is set, and otherwise from the
 * list named by publicationListIdentifier. It also exposes one project flag read from resources.
 */
package com.calnovo.baseapplication.issue.presentation.presenter

import android.app.Application
import com.calnovo.services.lists.ListsService
import com.yachts.international.R
import javax.inject.Inject

/** A campaign's issues, or the list's own issues when no campaign code came with it. */
class CampaignIssueListPresenter @Inject constructor(
    private val listsService: ListsService,
    private val application: Application
) : BaseIssueListPresenter() {

    private var campaignCode: String? = null

    fun setCampaignCode(campaignCode: String?) {
        this.campaignCode = campaignCode
    }

    fun isCalnovoProject() = application.resources.getBoolean(R.bool.is_calnovo_project)

    override fun getIssues(page: Int, limit: Int) = campaignCode.let {
        // A null code and an empty code both fall back to getListIssues.
        if (it.isNullOrEmpty()) listsService.getListIssues(publicationListIdentifier, page, limit)
        else listsService.getCampaignIssues(it, page, limit)
    }
}
