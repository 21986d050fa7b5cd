package review

import storereview.StoreReviewManager
import javax.inject.Inject

/** Asks the store for its in-app review sheet. */
class ReviewInteractor @Inject constructor(private val storeReviewManager: StoreReviewManager) {

    fun requestReview() = storeReviewManager.launchReviewFlow()
}
