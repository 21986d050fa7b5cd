package com.calnovo.baseapplication.di

import com.calnovo.baseapplication.home.presentation.view.fragment.StorefrontFragment
import com.calnovo.baseapplication.issue.presentation.view.activity.CampaignIssueListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.PublicationIssueListActivity
import com.calnovo.baseapplication.issue.presentation.view.activity.RecommendedIssuesListActivity
import com.calnovo.services.recommendations.RecommendationsService

interface ListsInjector {
    fun inject(x: StorefrontFragment)
    fun inject(x: CampaignIssueListActivity)
    fun inject(x: PublicationIssueListActivity)
    fun inject(x: RecommendedIssuesListActivity)

    /** The recommendation engine stand-in the recommended lists report clicks to (tests read its events). */
    fun recommendationsService(): RecommendationsService
}

@dagger.Module
abstract class ListsModule
