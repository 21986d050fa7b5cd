package com.calnovo.baseapplication.issue.presentation.view.activity

import com.calnovo.baseapplication.issue.presentation.presenter.RecommendedIssuesPresenter

/** A list of recommended issues, whose card clicks name the recommendation scenario they came from. */
abstract class BaseRecommendedIssuesListActivity : BaseIssueListActivity() {

    override val clickIdentifier: String? = RecommendedIssuesPresenter.SCENARIO
}
