/* Stand-in for the store's in-app review API: no store here, so a review request is only logged. */
package storereview

import android.util.Log
import javax.inject.Inject

class StoreReviewManager @Inject constructor() {
    fun launchReviewFlow() {
        Log.i("StoreReview", "In-app review requested")
    }
}
