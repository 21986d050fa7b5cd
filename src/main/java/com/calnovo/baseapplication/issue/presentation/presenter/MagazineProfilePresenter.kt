package com.calnovo.baseapplication.issue.presentation.presenter

import com.calnovo.baseapplication.issue.domain.magazineprofile.MagazineProfileInteractor
import com.calnovo.billing.BillingClient
import com.calnovo.billing.BillingResponseCode
import com.calnovo.services.model.request.PurchaseMode
import com.calnovo.services.model.response.SubscriptionDto
import coroutines.CoroutineDispatchers
import issuemodel.IssueView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import services.NewsstandsService
import tocmodel.IssueTocInformationList
import javax.inject.Inject

interface MagazineProfileView {
    fun showIssue(issueView: IssueView)
    fun showIssueError()
    fun showToc(issueTocInformationList: IssueTocInformationList)
    fun showRecommendations(recommendations: List<IssueView>)
    fun showReaderError()
    fun showPurchaseError()
}

/** The issue profile: loads the issue and what is shown beside it, and runs its actions through the interactor. */
class MagazineProfilePresenter @Inject constructor(
    private val magazineProfileInteractor: MagazineProfileInteractor,
    private val newsstandsService: NewsstandsService,
    private val billingClient: BillingClient,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    private lateinit var view: MagazineProfileView
    private lateinit var scope: CoroutineScope
    private lateinit var sourceScreen: String

    lateinit var issueView: IssueView
        private set

    /** The publication's first subscription offer, reported with a subscribe click; null until loaded or when none. */
    private var subscriptionDto: SubscriptionDto? = null

    fun attachView(view: MagazineProfileView, scope: CoroutineScope) {
        this.view = view
        this.scope = scope
    }

    /**
     * Shows the issue as handed over, then as the service describes it; the open event names the publication as
     * well as it is known. With [forceReadArticle] the reader opens at once.
     */
    fun loadIssue(issueView: IssueView, sourceScreen: String, forceReadArticle: Boolean) {
        this.issueView = issueView
        this.sourceScreen = sourceScreen
        view.showIssue(issueView)
        if (forceReadArticle) openReader()
        scope.launch {
            try {
                val issue = io { newsstandsService.getIssue(issueView.issueId) }
                this@MagazineProfilePresenter.issueView = issueView.copy(
                    issueName = issue.name, publicationName = issue.publicationName, coverImage = issue.coverImage,
                    price = issue.price, currency = issue.currency
                )
                view.showIssue(this@MagazineProfilePresenter.issueView)
            } catch (exception: Exception) {
                view.showIssueError()
            }
            with(this@MagazineProfilePresenter.issueView) {
                magazineProfileInteractor.trackOpenIssueProfileEvent(issueId, publicationId, publicationName ?: "", sourceScreen)
            }
            runCatching { io { magazineProfileInteractor.getIssueTocInformationList(issueView.issueId) } }
                .getOrNull()?.takeIf { it.items.isNotEmpty() }?.let { view.showToc(it) }
            runCatching { io { magazineProfileInteractor.getRecommendations(issueView.publicationId) } }
                .getOrNull()?.takeIf { it.isNotEmpty() }?.let {
                    view.showRecommendations(it)
                    magazineProfileInteractor.trackShowRecommendActionEventYusp(it)
                }
            subscriptionDto = runCatching { io { newsstandsService.getSubscriptions(issueView.publicationId) } }
                .getOrNull()?.firstOrNull()
        }
    }

    /** Opens the issue in the reader; a refusal is shown and sends nothing. */
    fun openReader(accessCheckout: Boolean = false) {
        scope.launch {
            try {
                magazineProfileInteractor.openReader(issueView.issueId, issueView.publicationId, accessCheckout)
            } catch (exception: Exception) {
                view.showReaderError()
            }
        }
    }

    fun cancelDownload() = magazineProfileInteractor.cancelDownload(issueView.issueId)

    fun shareMagazine() = with(issueView) {
        magazineProfileInteractor.shareMagazine(issueId, issueName ?: "", publicationId, publicationName ?: "")
    }

    fun openToc() = magazineProfileInteractor.trackOpenTocListClickEvent(issueView.issueId, issueView.publicationId)

    fun clickRecommendation(recommendation: IssueView, position: Int, listName: String, cardSourceScreen: String) =
        magazineProfileInteractor.trackClickIssueProfileCard(
            recommendation.publicationId, recommendation.issueId, recommendation.recommendationId, position, listName,
            cardSourceScreen
        )

    /**
     * Buys this issue through store billing, when the app sells through it. A paid purchase puts the issue in
     * the library and opens it; any other answer is shown as a purchase error.
     */
    fun buyIssue() = with(issueView) {
        magazineProfileInteractor.trackClickPurchase(
            issueId, publicationId, SINGLE_ISSUE_PRODUCT_TYPE, publicationName ?: "", null, "",
            PurchaseMode.SINGLE_ISSUE, null, sourceScreen
        )
        if (!magazineProfileInteractor.shouldHandleGooglePurchase()) {
            view.showPurchaseError()
            return@with
        }
        magazineProfileInteractor.trackStartPurchase()
        scope.launch {
            val result = io { billingClient.launchBillingFlow(issueId.toString()) }
            if (result.responseCode == BillingResponseCode.OK) {
                magazineProfileInteractor.trackClickCheckout(publicationId, issueId, publicationName ?: "")
                openReader(accessCheckout = true)
            } else {
                view.showPurchaseError()
            }
        }
    }

    /** Reports the subscribe click with the publication's offer; the caller then opens the subscription page. */
    fun subscribe() = with(issueView) {
        magazineProfileInteractor.trackClickPurchase(
            issueId, publicationId, subscriptionDto?.product?.type ?: SINGLE_ISSUE_PRODUCT_TYPE, publicationName ?: "",
            subscriptionDto, "", PurchaseMode.SUBSCRIPTION, null, sourceScreen
        )
    }

    private suspend fun <T> io(block: suspend () -> T): T = withContext(coroutineDispatchers.io) { block() }

    companion object {
        private const val SINGLE_ISSUE_PRODUCT_TYPE = 1
    }
}
