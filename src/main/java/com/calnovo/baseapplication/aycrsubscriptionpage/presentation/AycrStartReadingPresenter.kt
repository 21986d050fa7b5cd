package com.calnovo.baseapplication.aycrsubscriptionpage.presentation

import analytics.AnalyticsTracker
import com.calnovo.baseapplication.issue.domain.entitlements.validation.subscription.BillingException
import com.calnovo.baseapplication.issue.domain.entitlements.validation.subscription.SubscriptionPurchaseInteractor
import com.calnovo.baseapplication.issue.domain.entitlements.validation.subscription.SubscriptionState
import com.calnovo.baseapplication.thankyou.presentation.ThankYouActivity
import com.calnovo.baseapplication.user.presentation.view.activity.AuthFormActivity
import com.calnovo.billing.BillingResponseCode
import com.calnovo.services.NetworkException
import com.calnovo.services.purchase.AycrOfferDto
import com.calnovo.services.purchase.OfferService
import com.yachts.international.R
import formatting.formatPrice
import models.AycrView
import models.IssueDetailView
import javax.inject.Inject

/**
 * Loads the all-you-can-read offer for an issue (or a storefront product) and buys it: the user signs in first
 * when needed, Google Play takes the payment and the placed order opens the thank-you page.
 */
class AycrStartReadingPresenter @Inject constructor(
    private val offerService: OfferService,
    private val purchaseInteractor: SubscriptionPurchaseInteractor
) {

    private lateinit var view: AycrBaseActivity

    private var publicationId = -1
    private var issueId: Int? = null
    private var campaignCode: String? = null
    private var subscriptionState: SubscriptionState? = null
    private var aycrView: AycrView? = null

    fun attachView(view: AycrBaseActivity) {
        this.view = view
    }

    /** The page loads until an offer is rendered. */
    fun initializePresenter() {
        view.render(AycrStartReadingState.Loading)
    }

    fun trackScreen() {
        AnalyticsTracker.trackScreen(view.getString(R.string.an_shop), view.getString(R.string.an_screen_aycr_page))
    }

    /** A storefront product page is about the product alone, not an issue. */
    fun navigationIsFromStorefront(fromStorefront: Boolean) {
        if (fromStorefront) setIssueData(publicationId = -1, issueId = null, campaignCode = null)
    }

    /** The storefront's product page: the product's own price, the price charged once a trial is over. */
    fun getPriceAfterTrialInformation(productId: Long, isFreeTrial: Boolean) {
        loadOffer { offerService.getProductOffer(productId).copy(freeTrial = isFreeTrial) }
    }

    fun setIssueData(publicationId: Int, issueId: Int?, campaignCode: String?) {
        this.publicationId = publicationId
        this.issueId = issueId
        this.campaignCode = campaignCode
    }

    /** An issue whose entitlements were already validated: its state decides the free trial without asking again. */
    fun setIssueAndSubscription(issueDetailView: IssueDetailView, subscriptionState: SubscriptionState) {
        publicationId = issueDetailView.publicationId
        issueId = issueDetailView.issueId
        this.subscriptionState = subscriptionState
    }

    fun renderWithAycrView(aycrView: AycrView) {
        this.aycrView = aycrView
        view.render(AycrStartReadingState.Loaded(aycrView, aycrView.perks, aycrView.termsConditions))
    }

    fun load() {
        loadOffer {
            offerService.getAycrOffer(publicationId, issueId).let { offer ->
                subscriptionState?.let { offer.copy(freeTrial = it.isFreeTrialAvailable) } ?: offer
            }
        }
    }

    private fun loadOffer(fetch: () -> AycrOfferDto) {
        view.render(AycrStartReadingState.Loading)
        val offer = try {
            fetch()
        } catch (e: Exception) {
            view.render(AycrStartReadingState.Failure(e))
            return
        }
        renderWithAycrView(
            AycrView(offer.productId, formatPrice(offer.currency, offer.price).toString(), offer.freeTrial, offer.perks, offer.terms)
        )
    }

    /**
     * Subscribe: a signed-out user goes to sign-in first (request 1007), whose OK closes the page. A paid purchase
     * opens the thank-you page (request 1010); a refused one shows its error over the offer.
     */
    fun onClick() {
        val offer = aycrView ?: return
        if (!purchaseInteractor.isSignedIn()) {
            view.startActivityForResult(
                AuthFormActivity.getCallingIntent(view, sourceScreen = view.getSourceScreen()), REQUEST_CODE_SIGN_IN
            )
            return
        }
        val placedOrder = try {
            view.render(AycrStartReadingState.Processing)
            purchaseInteractor.purchase(offer.productId, publicationId, issueId)
        } catch (e: BillingException) {
            return showError(e.responseCode.toAycrError())
        } catch (e: NetworkException) {
            return showError(AycrStartReadingError.NetworkError)
        } catch (e: Exception) {
            return showError(AycrStartReadingError.UnexpectedError)
        }
        renderWithAycrView(offer)
        view.startActivityForResult(
            ThankYouActivity.getCallingIntent(view, placedOrder.order, campaignCode, placedOrder.promotionType),
            ThankYouActivity.REQUEST_CODE_THANK_YOU
        )
    }

    /** The offer is shown again (which hides the loading) under the error. */
    private fun showError(error: AycrStartReadingError) {
        aycrView?.let { renderWithAycrView(it) }
        view.render(AycrStartReadingState.Error(error))
    }

    private fun Int.toAycrError() = when (this) {
        BillingResponseCode.BILLING_UNAVAILABLE -> AycrStartReadingError.BillingUnavailable
        BillingResponseCode.ITEM_UNAVAILABLE -> AycrStartReadingError.ItemUnavailable
        BillingResponseCode.ITEM_ALREADY_OWNED -> AycrStartReadingError.ItemAlreadyOwned
        BillingResponseCode.SERVICE_UNAVAILABLE -> AycrStartReadingError.NetworkError
        BillingResponseCode.ERROR, BillingResponseCode.DEVELOPER_ERROR -> AycrStartReadingError.GoogleIapError
        else -> AycrStartReadingError.OtherError
    }

    private companion object {
        const val REQUEST_CODE_SIGN_IN = 1007
    }
}
