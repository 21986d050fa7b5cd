/*
 * Starts the store review flow through the injected review manager.
 */
package review

import storereview.StoreReviewManager
import javax.inject.Inject

class ReviewInteractor @Inject constructor(private val storeReviewManager: StoreReviewManager) {
    fun requestReview() = storeReviewManager.launchReviewFlow()
}
