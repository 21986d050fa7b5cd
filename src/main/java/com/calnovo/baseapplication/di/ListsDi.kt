/*
 * Member injection for the storefront and the three issue list screens. It also gives access to
 * the recommendations service, so callers outside injection can reach the instance the graph
 * holds.
 */
package com.calnovo.baseapplication.di

import com.calnovo.baseapplication.home.presentation.view.fragment.StorefrontFragment
import com.calnovo.baseapplication.issue.presentation.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.PublicationIssueListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.RecommendedIssuesListActivity
import com.calnovo.services.recommendations.RecommendationsService

interface ListsInjector {
    fun inject(fragment: StorefrontFragment)
    fun inject(activity: CampaignIssueListActivity)
    fun inject(activity: PublicationIssueListActivity)
    fun inject(activity: RecommendedIssuesListActivity)

    /** The recommendation engine stand-in the recommended lists report clicks to (tests read its events). */
    fun recommendationsService(): RecommendationsService
}
