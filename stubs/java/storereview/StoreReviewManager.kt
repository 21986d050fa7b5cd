/*
 * Stand-in for the store's in-app review API: there is no store here, so a review request is counted and logged.
 */
package storereview

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StoreReviewManager @Inject constructor() {

    var requestCount = 0
        private set

    fun launchReviewFlow() {
        requestCount++
        Log.i(TAG, "In-app review requested")
    }

    companion object {
        const val TAG = "StoreReview"
    }
}
