package sdk

import android.app.Application
import com.calnovo.sdk.CalnovoPro
import javax.inject.Inject

/** The app's calls into the reader SDK; the open calls throw when the reader cannot open the issue. */
class ZinioSdkRepository @Inject constructor(private val application: Application) {

    fun openReader(issueId: Int) = CalnovoPro.sdk().openIssue(application, issueId)

    fun openStory(issueId: Int, storyId: Int) = CalnovoPro.sdk().openStory(application, issueId, storyId)

    fun cancelDownload(issueId: Int) = CalnovoPro.sdk().engine.cancelDownload(issueId)
}
