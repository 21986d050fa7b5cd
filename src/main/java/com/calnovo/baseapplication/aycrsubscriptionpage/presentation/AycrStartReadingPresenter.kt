/*
 * Keeps one offer page's state and drives the attached screen through AycrStartReadingState
 * values. attachView must run first, since every method renders through view. The setters then fix
 * the publication, issue and campaign that load and onClick use. A successful load stores the
 * built AycrView, and onClick buys only that stored offer.
 */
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
 * Loads the all-you-can-read offer for an issue (or a storefront product) and buys it: sign-in first when needed
 * (request 1007), then Google Play; the placed order opens the thank-you page (request 1010).
 */
class AycrStartReadingPresenter @Inject constructor(
    private val offerService: OfferService,
    private val purchaseInteractor: SubscriptionPurchaseInteractor
) {

    private lateinit var view: AycrBaseActivity
    private var publicationId = -1
    private var issueId: Int? = null
    private var campaignCode: String? = null
    /**
     * Set only by setIssueAndSubscription; when present, load takes the free-trial flag from it
     * instead of from the offer.
     */
    private var subscriptionState: SubscriptionState? = null
    /**
     * The last rendered offer; onClick and showError read it, and nothing sets it back to null.
     */
    private var aycrView: AycrView? = null

    fun attachView(view: AycrBaseActivity) {
        this.view = view
    }

    fun initializePresenter() = view.render(AycrStartReadingState.Loading)

    fun trackScreen() = AnalyticsTracker.trackScreen(view.getString(R.string.an_shop), view.getString(R.string.an_screen_aycr_page))

    /** A storefront product page is about the product alone, not an issue. */
    fun navigationIsFromStorefront(fromStorefront: Boolean) {
        // This also clears campaignCode, so a later thank-you page gets none.
        if (fromStorefront) setIssueData(-1, null, null)
    }

    fun getPriceAfterTrialInformation(productId: Long, isFreeTrial: Boolean) =
        loadOffer { offerService.getProductOffer(productId).copy(freeTrial = isFreeTrial) }

    fun setIssueData(publicationId: Int, issueId: Int?, campaignCode: String?) {
        this.publicationId = publicationId
        this.issueId = issueId
        this.campaignCode = campaignCode
    }

    /** Entitlements already validated: their state decides the free trial. */
    fun setIssueAndSubscription(issueDetailView: IssueDetailView, subscriptionState: SubscriptionState) {
        publicationId = issueDetailView.publicationId
        issueId = issueDetailView.issueId
        this.subscriptionState = subscriptionState
    }

    fun renderWithAycrView(aycrView: AycrView) {
        this.aycrView = aycrView
        view.render(AycrStartReadingState.Loaded(aycrView, aycrView.perks, aycrView.termsConditions))
    }

    fun load() = loadOffer {
        // A state set through setIssueAndSubscription overrides the offer's trial flag. An offer
        // with freeTrial true and isFreeTrialAvailable false renders with no trial; without a
        // state, the offer's own flag stays.
        offerService.getAycrOffer(publicationId, issueId).let { offer ->
            subscriptionState?.let { offer.copy(freeTrial = it.isFreeTrialAvailable) } ?: offer
        }
    }

    private fun loadOffer(fetch: () -> AycrOfferDto) {
        view.render(AycrStartReadingState.Loading)
        val offer = try {
            // Any exception from the fetch renders Failure and returns, leaving the previous
            // aycrView as it was.
            fetch()
        } catch (e: Exception) {
            return view.render(AycrStartReadingState.Failure(e))
        }
        renderWithAycrView(AycrView(offer.productId, formatPrice(offer.currency, offer.price), offer.freeTrial, offer.perks, offer.terms))
    }

    fun onClick() {
        val offer = aycrView ?: return
        if (!purchaseInteractor.isSignedIn()) {
            // Without a signed-in user nothing is bought; the auth form opens with request code
            // 1007 instead.
            return view.startActivityForResult(AuthFormActivity.getCallingIntent(view, sourceScreen = view.getSourceScreen()), 1007)
        }
        val placedOrder = try {
            // Processing is rendered inside the try, so a failure goes straight to showError,
            // which replaces it with the offer and the error.
            view.render(AycrStartReadingState.Processing)
            purchaseInteractor.purchase(offer.productId, publicationId, issueId)
        } catch (e: BillingException) {
            return showError(
                when (e.responseCode) {
                    BillingResponseCode.BILLING_UNAVAILABLE -> AycrStartReadingError.BillingUnavailable
                    BillingResponseCode.ITEM_UNAVAILABLE -> AycrStartReadingError.ItemUnavailable
                    BillingResponseCode.ITEM_ALREADY_OWNED -> AycrStartReadingError.ItemAlreadyOwned
                    // SERVICE_UNAVAILABLE is shown as a network error, like a NetworkException;
                    // any code not listed becomes OtherError.
                    BillingResponseCode.SERVICE_UNAVAILABLE -> AycrStartReadingError.NetworkError
                    BillingResponseCode.ERROR -> AycrStartReadingError.GoogleIapError
                    else -> AycrStartReadingError.OtherError
                }
            )
        } catch (e: NetworkException) {
            return showError(AycrStartReadingError.NetworkError)
        } catch (e: Exception) {
            return showError(AycrStartReadingError.UnexpectedError)
        }
        // Rendering the offer again replaces Processing before the thank-you page opens with the
        // placed order, the campaign code and the promotion type.
        renderWithAycrView(offer)
        view.startActivityForResult(
            ThankYouActivity.getCallingIntent(view, placedOrder.order, campaignCode, placedOrder.promotionType),
            ThankYouActivity.REQUEST_CODE_THANK_YOU
        )
    }

    /** The offer is rendered again (which hides the loading) under the error. */
    private fun showError(error: AycrStartReadingError) {
        // aycrView is non-null here because showError is called only from onClick, which returns
        // early when it is null.
        renderWithAycrView(aycrView!!)
        view.render(AycrStartReadingState.Error(error))
    }
}
