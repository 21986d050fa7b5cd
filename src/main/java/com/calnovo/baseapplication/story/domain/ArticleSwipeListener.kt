package com.calnovo.baseapplication.story.domain

import com.calnovo.sdk.model.Story
import com.yachts.international.R
import resources.ResourcesRepository
import analytics.AnalyticsTracker
import javax.inject.Inject

/** Told by the reader when the user swipes from one story to the next; tracks the story swiped to. */
class ArticleSwipeListener @Inject constructor(private val resourcesRepository: ResourcesRepository) {

    fun onArticleSwiped(from: Story, to: Story) {
        AnalyticsTracker.trackEvent(
            resourcesRepository.getString(R.string.an_swipe_article),
            mapOf(
                resourcesRepository.getString(R.string.an_param_publication_id) to to.publicationId.toString(),
                resourcesRepository.getString(R.string.an_param_issue_id) to to.issueId.toString(),
                resourcesRepository.getString(R.string.an_param_article_id) to to.id.toString()
            )
        )
    }
}
