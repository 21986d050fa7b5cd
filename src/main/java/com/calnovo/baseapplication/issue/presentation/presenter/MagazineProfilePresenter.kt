/*
 * Drives the issue profile screen through MagazineProfileView. attachView must run first, because
 * every method uses the view and launches work in the given scope. loadIssue must then run before
 * the methods that read issueView or sourceScreen. Loading shows the passed issue at once, then
 * refreshes it and fetches the TOC, recommendations and subscription offer on the IO dispatcher;
 * only a failed issue fetch is reported. A purchase goes through store billing and then the order
 * service, and ends with the reader opened with checkout access.
 */
package com.calnovo.baseapplication.issue.presentation.presenter

import com.calnovo.baseapplication.issue.domain.magazineprofile.MagazineProfileInteractor
import com.calnovo.billing.BillingClient
import com.calnovo.billing.BillingResponseCode
import com.calnovo.services.model.request.PurchaseMode
import com.calnovo.services.model.response.SubscriptionDto
import com.calnovo.services.purchase.OrderService
import coroutines.CoroutineDispatchers
import issuemodel.IssueView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import services.NewsstandsService
import tocmodel.IssueTocInformationList
import com.yachts.international.R
import javax.inject.Inject

interface MagazineProfileView {
    fun showIssue(issueView: IssueView)
    fun showToc(issueTocInformationList: IssueTocInformationList)
    fun showRecommendations(recommendations: List<IssueView>)
    fun showError(messageRes: Int)
    fun showSignIn(sourceScreen: String)
}

class MagazineProfilePresenter @Inject constructor(
    private val magazineProfileInteractor: MagazineProfileInteractor,
    private val newsstandsService: NewsstandsService,
    private val billingClient: BillingClient,
    private val orderService: OrderService,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    private lateinit var view: MagazineProfileView
    private lateinit var scope: CoroutineScope
    private lateinit var sourceScreen: String
    lateinit var issueView: IssueView
        private set
    /**
     * The first subscription offer for the publication. It is null until loadIssue's fetch
     * succeeds, or when there is no offer; without it, subscribe reports product type 1.
     */
    private var subscriptionDto: SubscriptionDto? = null

    fun attachView(view: MagazineProfileView, scope: CoroutineScope) {
        this.view = view
        this.scope = scope
    }

    /** Shows the issue as handed over, then as the service describes it, with its TOC, recommendations and offer. */
    fun loadIssue(issueView: IssueView, sourceScreen: String, forceReadArticle: Boolean) {
        this.issueView = issueView
        this.sourceScreen = sourceScreen
        // Shows the passed issue before any network call, so the screen is filled while loading
        // runs.
        view.showIssue(issueView)
        // The reader opens at once, alongside the loading below.
        if (forceReadArticle) openReader()
        scope.launch {
            // Any failure becomes null and shows network_error, while the passed issue stays on
            // screen.
            val issue = runCatching { io { newsstandsService.getIssue(issueView.issueId) } }.getOrNull()
            if (issue == null) {
                view.showError(R.string.network_error)
            } else {
                // Only the names and cover come from the service; the ids and recommendationId
                // keep the passed values.
                this@MagazineProfilePresenter.issueView =
                    issueView.copy(issueName = issue.name, publicationName = issue.publicationName, coverImage = issue.coverImage)
                view.showIssue(this@MagazineProfilePresenter.issueView)
            }
            // Tracking runs whether or not the refresh worked, using the newest issueView.
            with(this@MagazineProfilePresenter.issueView) {
                magazineProfileInteractor.trackOpenIssueProfileEvent(issueId, publicationId, publicationName ?: "", sourceScreen)
            }
            // An empty TOC is not shown.
            runCatching { io { magazineProfileInteractor.getIssueTocInformationList(issueView.issueId) } }.getOrNull()
                ?.takeIf { it.items.isNotEmpty() }?.let { view.showToc(it) }
            runCatching { io { magazineProfileInteractor.getRecommendations(issueView.publicationId) } }.getOrNull()
                ?.takeIf { it.isNotEmpty() }?.let {
                    view.showRecommendations(it)
                    // A show event is reported only when there are recommendations to show.
                    magazineProfileInteractor.trackShowRecommendActionEventYusp(it)
                }
            subscriptionDto = runCatching { io { newsstandsService.getSubscriptions(issueView.publicationId) } }.getOrNull()?.firstOrNull()
        }
    }

    fun openReader(accessCheckout: Boolean = false) {
        scope.launch {
            try {
                // Any exception while opening the reader shows reader_error.
                magazineProfileInteractor.openReader(issueView.issueId, issueView.publicationId, accessCheckout)
            } catch (exception: Exception) {
                view.showError(R.string.reader_error)
            }
        }
    }

    fun cancelDownload() = magazineProfileInteractor.cancelDownload(issueView.issueId)

    fun shareMagazine() = with(issueView) {
        magazineProfileInteractor.shareMagazine(issueId, issueName ?: "", publicationId, publicationName ?: "")
    }

    fun openToc() = magazineProfileInteractor.trackOpenTocListClickEvent(issueView.issueId, issueView.publicationId)

    fun clickRecommendation(recommendation: IssueView, position: Int, listName: String, cardSourceScreen: String) =
        with(recommendation) {
            magazineProfileInteractor.trackClickIssueProfileCard(publicationId, issueId, recommendationId, position, listName, cardSourceScreen)
        }

    /** Buys the issue through store billing once signed in; a paid purchase places its order, checks it out and opens it, anything else is an error. */
    fun buyIssue() = with(issueView) {
        magazineProfileInteractor.trackClickPurchase(
            issueId, publicationId, 1, publicationName ?: "", null, "", PurchaseMode.SINGLE_ISSUE, null, sourceScreen
        )
        // The purchase click is tracked before these checks, so a user who is refused or signed
        // out is still tracked.
        if (!magazineProfileInteractor.shouldHandleGooglePurchase()) return@with view.showError(R.string.purchase_error)
        if (!orderService.isSignedIn()) return@with view.showSignIn(sourceScreen)
        magazineProfileInteractor.trackStartPurchase()
        scope.launch {
            // Launches the store billing flow on the IO dispatcher; its result is checked below.
            val result = io { billingClient.launchBillingFlow(issueId.toString()) }
            // Both the store response and the order call must succeed. A failing createIssueOrder
            // also counts as a purchase error.
            if (result.responseCode == BillingResponseCode.OK &&
                runCatching { io { orderService.createIssueOrder(issueId, result.purchaseToken.orEmpty()) } }.isSuccess
            ) {
                magazineProfileInteractor.trackClickCheckout(publicationId, issueId, publicationName ?: "")
                // After a paid order, the reader opens with checkout access.
                openReader(accessCheckout = true)
            } else {
                view.showError(R.string.purchase_error)
            }
        }
    }

    fun subscribe() = with(issueView) {
        magazineProfileInteractor.trackClickPurchase(
            issueId, publicationId, subscriptionDto?.product?.type ?: 1, publicationName ?: "", subscriptionDto, "",
            PurchaseMode.SUBSCRIPTION, null, sourceScreen
        )
    }

    /**
     * Runs block on the injected IO dispatcher and resumes in the caller's context.
     */
    private suspend fun <T> io(block: suspend () -> T): T = withContext(coroutineDispatchers.io) { block() }
}
