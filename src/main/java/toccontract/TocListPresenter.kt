/*
 * Loads an issue's table of contents into a view and opens a chosen story in the reader, tracking
 * the screen and the story click. attachView supplies both the view and the coroutine scope, and
 * it must run first. Both are lateinit, so any other call made before it throws
 * UninitializedPropertyAccessException. Loading runs on the caller's scope with the fetch on the
 * io dispatcher, while openStory runs synchronously on the calling thread.
 */
package toccontract

import analytics.AnalyticsTracker
import com.calnovo.baseapplication.issue.domain.magazineprofile.MagazineProfileInteractor
import com.calnovo.services.NetworkException
import com.calnovo.services.ServiceException
import com.yachts.international.R
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.ResourcesRepository
import sdk.ZinioSdkRepository
import tocmodel.IssueTocInformationList
import javax.inject.Inject

class TocListPresenter @Inject constructor(
    private val magazineProfileInteractor: MagazineProfileInteractor,
    private val calnovoSdkRepository: ZinioSdkRepository,
    private val resourcesRepository: ResourcesRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    private lateinit var view: TocListView
    private lateinit var scope: CoroutineScope

    fun attachView(view: TocListView, scope: CoroutineScope) {
        this.view = view
        this.scope = scope
    }

    /**
     * The category, screen name and parameter keys all come from string resources; the ids are
     * sent as text.
     */
    fun trackScreen(issueId: Int, publicationId: Int) = with(resourcesRepository) {
        AnalyticsTracker.trackScreen(
            getString(R.string.an_shop), getString(R.string.an_screen_issue_stories_list),
            mapOf(getString(R.string.an_param_publication_id) to publicationId.toString(), getString(R.string.an_param_issue_id) to issueId.toString())
        )
    }

    /** In newsstand mode there is no table of contents: the list shows empty. */
    fun getIssueTocInformationList(issueId: Int) {
        view.showProgressLoading()
        scope.launch {
            try {
                val tocList = withContext(coroutineDispatchers.io) { magazineProfileInteractor.getIssueTocInformationList(issueId) }
                // A null list is shown as an empty one rather than as an error.
                view.showTocList(tocList ?: IssueTocInformationList(emptyList()))
            } catch (exception: NetworkException) {
                view.onNetworkError()
            } catch (exception: Exception) {
                // Any other Exception shows the generic error.
                view.onUnexpectedError()
            } finally {
                // This runs whatever the outcome, so both loading indicators are cleared after
                // success and failure alike.
                view.hideProgressLoading()
                view.hideLoading()
            }
        }
    }

    fun openStory(publicationId: Int, issueId: Int, storyId: Int, issueListName: String, position: Int, sourceScreen: String) {
        // The click is tracked before opening, so it is recorded even when the story fails to
        // open.
        magazineProfileInteractor.trackClickIssueProfileCard(publicationId, issueId, null, position, issueListName, sourceScreen, storyId)
        try {
            // Only ServiceException and NetworkException are handled; any other exception
            // propagates to the caller.
            calnovoSdkRepository.openStory(issueId, storyId)
        } catch (exception: ServiceException) {
            // 403: the user may not download this issue.
            if (exception.code == 403) view.showForbiddenDownloadError(publicationId, issueId) else view.onUnexpectedError()
        } catch (exception: NetworkException) {
            view.onNetworkError()
        }
    }
}
