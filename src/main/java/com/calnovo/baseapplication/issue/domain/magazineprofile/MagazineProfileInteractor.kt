/*
 * Serves the magazine profile screen by opening the reader, cancelling downloads, sharing, and
 * fetching recommendations and the issue table of contents, and it logs analytics for each user
 * action. Most tracking methods build a SparseArray keyed by string resource ids and hand it to
 * the analytics repository. Calls to the recommendations interactor for tracking are wrapped in
 * launchOnDispatchers with the injected dispatchers, so the non-suspend methods can start them.
 * Purchase tracking branches on PurchaseMode into a single-issue path or a subscription path. Each
 * path reuses one map for two events, so the order of its puts matters.
 */
package com.calnovo.baseapplication.issue.domain.magazineprofile

import analytics.ZinioAnalyticsRepository
import android.util.SparseArray
import com.yachts.international.R
import com.calnovo.baseapplication.issue.domain.RecommendationsInteractor
import com.calnovo.sdk.R as SdkR
import com.calnovo.services.model.PromotionType
import com.calnovo.services.model.request.PurchaseMode
import com.calnovo.services.model.response.SubscriptionDto
import configuration.ConfigurationRepository
import coroutines.CoroutineDispatchers
import coroutines.launchOnDispatchers
import database.NewsstandsDatabaseRepository
import extensions.isNullOrEmptyValue
import tocmodel.IssueTocInformationList
import mappers.IssueTocMapper
import resources.ResourcesRepository
import review.ReviewInteractor
import sdk.ZinioSdkRepository
import services.NewsstandsService
import share.ShareContent
import sharing.SharingRepository
import analytics.AnalyticsTracker
import issuemodel.IssueView
import java.util.HashMap
import javax.inject.Inject

/**
 * Holds only injected collaborators and no mutable fields, so each call builds its own parameter
 * map and calls do not share state.
 */
class MagazineProfileInteractor @Inject constructor(
    private val configurationRepository: ConfigurationRepository,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val calnovoSdkRepository: ZinioSdkRepository,
    private val calnovoAnalyticsRepository: ZinioAnalyticsRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepository: SharingRepository,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val newsstandsService: NewsstandsService,
    private val reviewInteractor: ReviewInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * The name of the chosen constant is the text sent as the subscription type parameter.
     */
    enum class SubscriptionType {
        SingleIssue,
        Access,
        Time,
        Count;

        companion object {
            // Maps a subscription product type id to its analytics subscription type
            fun getType(type: Int): SubscriptionType {
                // Ids 2, 3 and 4 map to Count, Time and Access, and any other id falls back to
                // SingleIssue. For example, getType(3) gives Time and sends "Time", while
                // getType(1) or getType(99) gives SingleIssue.
                return when (type) {
                    4 -> Access
                    3 -> Time
                    2 -> Count
                    else -> SingleIssue
                }
            }
        }
    }

    /**
     * The reader is opened before any tracking, so if openReader throws, no click, read or review
     * request follows. The review request comes last, after both tracking calls.
     */
    suspend fun openReader(issueId: Int, publicationId: Int, accessCheckout: Boolean) {
        calnovoSdkRepository.openReader(issueId)
        // The publication id is turned into a String because the private helper takes it in that
        // form.
        trackOpenIssueClickEvent(issueId, publicationId.toString(), accessCheckout)
        trackReadEventYusp(issueId, publicationId)
        reviewInteractor.requestReview()
    }

    fun cancelDownload(issueId: Int) {
        // Wrapped in launchOnDispatchers so this non-suspend method can call the SDK's
        // cancellation.
        launchOnDispatchers({
            calnovoSdkRepository.cancelDownload(issueId)
        }, dispatchers = coroutineDispatchers)
    }

    fun shareMagazine(issueId: Int, issueName: String, publicationId: Int, publicationName: String) {
        // When sharing is disabled in configuration, the call does nothing and the caller gets no
        // signal.
        if (configurationRepository.isSharingEnabled) {
            sharingRepository.share(ShareContent(issueId, issueName, publicationId, publicationName))
        }
    }

    fun shouldHandleGooglePurchase(): Boolean = configurationRepository.isGooglePurchaseEnabled

    fun trackClickCheckout(publicationId: Int, issueId: Int, publicationName: String) {
        // Publication name comes from the SDK's resources and the ids from the app's resources,
        // and both kinds of key share one map.
        val analyticsParamsMap = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            put(SdkR.string.an_param_publication_name, publicationName)
        }
        // Sent through trackEventWithParams, not the trackEvent used by the other click events.
        calnovoAnalyticsRepository.trackEventWithParams(R.string.an_click_issue_add_library, analyticsParamsMap)
    }

    fun trackClickPurchase(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        publicationName: String,
        subscriptionDto: SubscriptionDto?,
        frequency: String,
        purchaseMode: PurchaseMode,
        bannerCampaignId: String?,
        sourceScreen: String
    ) {
        // Only SINGLE_ISSUE and SUBSCRIPTION produce events, and any other mode is ignored.
        // subscriptionDto, frequency and bannerCampaignId matter only on the subscription path.
        when (purchaseMode) {
            PurchaseMode.SINGLE_ISSUE -> trackOnClickSingleIssueEvents(issueId, publicationId, productType, sourceScreen)
            PurchaseMode.SUBSCRIPTION -> trackOnClickSubscriptionEvents(
                issueId,
                publicationId,
                productType,
                subscriptionDto,
                bannerCampaignId,
                frequency,
                sourceScreen
            )
            else -> {}
        }
    }

    fun trackShowRecommendActionEventYusp(recommendations: List<IssueView>) {
        launchOnDispatchers({
            // Sends the publication ids of the shown recommendations, not their issue ids, under
            // the same list tag used for recommendation click tracking and fetching. An empty list
            // still makes the call, with an empty id list.
            recommendationsInteractor.trackShowRecommendActionEvent("A_ITEM_YMAL", recommendations.map { it.publicationId })
        }, dispatchers = coroutineDispatchers)
    }

    fun trackClickIssueProfileCard(
        publicationId: Int,
        publicationIssueId: Int,
        recId: String?,
        position: Int,
        listName: String,
        sourceScreen: String,
        issueOptionalId: Int? = null
    ) {
        val analyticsParamsMap = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, publicationIssueId.toString())
            // The article id parameter is added only when issueOptionalId is non-null.
            issueOptionalId?.let {
                put(R.string.zsdk_an_param_article_id, it.toString())
            }
            put(R.string.an_param_clicked_card_position, position.toString())
            put(R.string.an_param_clicked_list_name, listName)
            put(SdkR.string.an_param_source_screen, sourceScreen)
        }
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_card, analyticsParamsMap)
        // The substring match is case-sensitive. "Recommended issues" and "recommendations"
        // trigger the recommendation click, while "RECOMMENDED" does not. recId may be null and is
        // passed through as is.
        if (listName.contains("Recommended") || listName.contains("recommendation")) {
            trackRecClickEventYusp(publicationId, recId)
        }
    }

    fun trackOnOpenCategoryClick(issueId: String, publicationId: String) {
        // The ids arrive as strings and are stored unchanged, with no conversion.
        val analyticsParamsMap = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issueId)
            put(R.string.an_param_publication_id, publicationId)
        }
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_category, analyticsParamsMap)
    }

    fun trackOpenIssueMoreInfoEvent(issueId: Int, publicationId: Int) {
        val analyticsParamsMap = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
        }
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_detail_more, analyticsParamsMap)
    }

    fun trackOpenIssueProfileEvent(issueId: Int, publicationId: Int, publicationName: String, sourceScreen: String) {
        // Unlike the other events, this one uses a HashMap whose keys are resolved strings. It is
        // logged through AnalyticsTracker directly, not through the analytics repository.
        val analyticsValuesMap = HashMap<String, String>().apply {
            put(resourcesRepository.getString(R.string.an_param_publication_id), publicationId.toString())
            put(resourcesRepository.getString(SdkR.string.an_param_publication_name), publicationName)
            put(resourcesRepository.getString(R.string.an_param_issue_id), issueId.toString())
            put(resourcesRepository.getString(SdkR.string.an_param_source_screen), sourceScreen)
        }
        AnalyticsTracker.logEvent(resourcesRepository.getString(R.string.an_event_open_issue_profile), analyticsValuesMap)
        // Only the publication id goes to the recommendation view event.
        trackViewEventYusp(publicationId)
    }

    fun trackOpenTocListClickEvent(issueId: Int, publicationId: Int) {
        val analyticsParamsMap = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            // The list type value is resolved through getAnalyticsValue, not placed as a resource
            // id.
            put(
                R.string.an_param_list_type,
                calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_issue_profile_list_type_articles)
            )
        }
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_view_all, analyticsParamsMap)
    }

    fun trackClickStartReadingReaderAppEvent() {
        calnovoAnalyticsRepository.trackSimpleEvent(R.string.an_click_start_reading_reader_app)
    }

    fun trackClickSignInReaderAppEvent() {
        calnovoAnalyticsRepository.trackSimpleEvent(R.string.an_click_sign_in_reader_app)
    }

    fun trackStartPurchase() {
        // Identified by a literal event name, not a string resource.
        calnovoAnalyticsRepository.trackLogAnalyticWithName("ClickStartPurchase")
    }

    private fun trackOnClickSingleIssueEvents(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        sourceScreen: String
    ) {
        // The recommendation buy-init event carries the issue id here, while the subscription path
        // passes null.
        trackBuyInitEventYusp(publicationId, issueId, productType)
        val analyticsParamsMap = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_publication_id, publicationId.toString())
        }
        // The map holds only the two ids at this point. Source screen and item type are put into
        // the same map after this call, so it goes out again with four entries for the purchase
        // event.
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_buy, analyticsParamsMap)
        analyticsParamsMap.put(SdkR.string.an_param_source_screen, sourceScreen)
        analyticsParamsMap.put(
            R.string.an_param_item_type,
            resourcesRepository.getString(R.string.an_param_item_type_single_issue)
        )
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_purchase, analyticsParamsMap)
    }

    private fun trackOnClickSubscriptionEvents(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        subscriptionDto: SubscriptionDto?,
        bannerCampaignId: String?,
        renewalFrequency: String,
        sourceScreen: String
    ) {
        // Read up front from a possibly null dto. A null dto gives a null promotion type, which
        // falls to the empty branch below.
        val promotionType = subscriptionDto?.promotionType
        // Passes null for the issue id, which is why trackBuyInitEventYusp takes Int?.
        trackBuyInitEventYusp(publicationId, null, productType)
        val analyticsParamsMap = SparseArray<String>().apply {
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_publication_id, publicationId.toString())
            put(
                R.string.an_param_item_type,
                resourcesRepository.getString(R.string.an_param_item_type_subscription)
            )
            put(SdkR.string.an_param_source_screen, sourceScreen)
        }

        when {
            // Branches are exclusive, and a non-empty banner campaign id wins. With
            // bannerCampaignId "X" and a dto present, only the banner id is added, and the
            // subscription name, type, frequency and issue count are skipped. With no banner id
            // and a null dto, nothing is added.
            !isNullOrEmptyValue(bannerCampaignId) -> analyticsParamsMap.put(SdkR.string.an_param_banner_campaign_id, bannerCampaignId)
            subscriptionDto != null -> {
                // Only the first price's coupon is considered. An empty or null price list yields
                // no coupon campaign code.
                val couponDto = subscriptionDto.prices?.firstOrNull()?.couponDto
                if (couponDto != null && !isNullOrEmptyValue(couponDto.campaignCode)) {
                    analyticsParamsMap.put(SdkR.string.an_param_banner_campaign_id, couponDto.campaignCode)
                }
                analyticsParamsMap.put(SdkR.string.an_param_subscription_name, subscriptionDto.product.name)
                analyticsParamsMap.put(
                    R.string.an_param_subscription_type,
                    SubscriptionType.getType(subscriptionDto.product.type).name
                )
                analyticsParamsMap.put(SdkR.string.an_param_renewal_frequency, renewalFrequency)
                // A null credit count is reported as "1".
                analyticsParamsMap.put(SdkR.string.an_param_campaign_num_issues, (subscriptionDto.product.credits ?: 1).toString())
            }
        }

        // The source screen was already put when the map was built. SparseArray.put replaces the
        // value for an existing key, so this leaves one entry.
        analyticsParamsMap.put(SdkR.string.an_param_source_screen, sourceScreen)
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_subscribe, analyticsParamsMap)

        // The promotion type is added after the subscribe event and before the purchase event. The
        // order of these lines decides which events are sent with the map already holding it.
        when (promotionType) {
            PromotionType.FreeTrialOffer ->
                analyticsParamsMap.put(
                    R.string.an_param_promotion_type,
                    calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_free_trial)
                )
            PromotionType.SinglePaymentIntroductoryOffer ->
                analyticsParamsMap.put(
                    R.string.an_param_promotion_type,
                    calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_single_payment)
                )
            PromotionType.RecurrentPaymentIntroductoryOffer ->
                analyticsParamsMap.put(
                    R.string.an_param_promotion_type,
                    calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_recurrent_payment)
                )
            else -> {}
        }
        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_purchase, analyticsParamsMap)
    }

    /**
     * Uses the same list tag as the show and fetch calls, and is reached only from
     * trackClickIssueProfileCard when the list name matches.
     */
    private fun trackRecClickEventYusp(publicationId: Int, recId: String?) {
        launchOnDispatchers({
            recommendationsInteractor.trackRecClickEvent("A_ITEM_YMAL", publicationId, recId)
        }, dispatchers = coroutineDispatchers)
    }

    private fun trackBuyInitEventYusp(publicationId: Int, issueId: Int?, productType: Int) {
        launchOnDispatchers({
            recommendationsInteractor.trackBuyInitEvent(
                publicationId,
                issueId,
                productType
            )
        }, dispatchers = coroutineDispatchers)
    }

    private fun trackOpenIssueClickEvent(issueId: Int, publicationId: String, accessCheckout: Boolean) {
        val analyticsParamsMap = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId)
            put(R.string.an_param_issue_id, issueId.toString())
            // Chooses between the checkout and entitlement access values, so exactly one access
            // type entry is always present.
            if (accessCheckout) {
                put(
                    R.string.an_param_access_type,
                    calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_access_type_checkout)
                )
            } else {
                put(
                    R.string.an_param_access_type,
                    calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_access_type_entitlement)
                )
            }
        }

        calnovoAnalyticsRepository.trackEvent(R.string.an_click_issue_profile_read, analyticsParamsMap)
    }

    private fun trackViewEventYusp(publicationId: Int) {
        launchOnDispatchers({
            recommendationsInteractor.trackViewEvent(publicationId)
        }, dispatchers = coroutineDispatchers)
    }

    private fun trackReadEventYusp(issueId: Int, publicationId: Int) {
        launchOnDispatchers({
            recommendationsInteractor.trackReadEvent(publicationId, issueId)
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * Returns null when recommendations are disabled, so callers must handle null. Otherwise it
     * passes the fixed arguments 25 and 1 with the shared list tag.
     */
    suspend fun getRecommendations(publicationId: Int) =
        if (recommendationsInteractor.areRecommendationsEnabled) {
            recommendationsInteractor.getRecommendations(publicationId, 25, 1, "A_ITEM_YMAL")
        } else {
            null
        }

    suspend fun getIssueTocInformationList(issueId: Int): IssueTocInformationList? =
        if (configurationRepository.isNewsstandEnabled) {
            null
        } else {
            // The publication id sent to the service comes from the stored newsstand info, not
            // from the issue. The response is converted by IssueTocMapper, and 100 is passed as a
            // fixed argument.
            val publicationId = newsstandsDatabaseRepository.getNewsstandInfo().id
            newsstandsService.getIssueToc(publicationId, issueId, 100).let(IssueTocMapper::transformToIssueTocList)
        }
}
