package com.calnovo.baseapplication.issue.presentation.view.activity

import com.calnovo.baseapplication.issue.presentation.presenter.RecommendedIssuesPresenter

/** Recommended issues, whose card clicks name the recommendation scenario. */
abstract class BaseRecommendedIssuesListActivity : BaseIssueListActivity() {

    override val clickIdentifier: String? = RecommendedIssuesPresenter.SCENARIO
}
