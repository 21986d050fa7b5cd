/*
 * Shows a subscription offer screen that is opened either from a storefront, carrying a product id
 * and a free-trial flag, or from an issue, carrying publication and issue ids plus an optional
 * campaign code, issue detail, subscription state and prebuilt offer view. onCreate inflates the
 * layout, prepares the presenter, window and toolbar, then hands the intent extras to the
 * presenter along one of those two paths. The presenter reports back through render, which toggles
 * the loading indicator, fills the perks, terms and price, or shows an error. The subscribe button
 * forwards taps to the presenter, and an OK result from a follow-up screen is passed on to the
 * caller before this screen closes.
 */
package com.calnovo.baseapplication.aycrsubscriptionpage.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import databinding.AycrStartReadingBinding
import adapters.AycrPerksAdapter
import models.AycrView
import models.IssueDetailView
import com.yachts.international.R
import com.calnovo.baseapplication.issue.domain.entitlements.validation.subscription.SubscriptionState
import com.calnovo.baseapplication.thankyou.presentation.ThankYouActivity
import com.calnovo.sdk.R as SdkR
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import extensions.TextViewHelper
import extensions.hide
import extensions.hideLoading
import extensions.show
import extensions.showLoading
import extensions.showSnackbar
import navigation.DialogNavigator
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

class AycrStartReadingActivity : AycrBaseActivity(), AycrStartReadingView {

    companion object {

        /**
         * The issue and publication ids are stored under literal keys rather than these constants,
         * so the first getCallingIntent and the readers below must use the same strings.
         */
        private const val EXTRA_ISSUE_DETAIL = "ISSUE_DETAIL"
        private const val EXTRA_SUBSCRIPTION_STATE = "SUBSCRIPTION_STATE"
        private const val EXTRA_CAMPAIGN_CODE = "CAMPAIGN_CODE"
        private const val EXTRA_AYCR_VIEW = "AYCR_VIEW"

        private const val EXTRA_DEEPLINK = "DEEPLINK"
        private const val EXTRA_IS_FREE_TRIAL = "IS_FREE_TRIAL"

        /**
         * This parameter defines if we are using the 'start reading' dialog
         * from the app storefront.
         */
        private const val EXTRA_FROM_STOREFRONT = "FROM_STOREFRONT"
        private const val EXTRA_PRODUCT_ID = "PRODUCT_ID"

        /**
         * Null only when there is no bundle; otherwise this is the stored code or the given
         * default.
         */
        private fun getCampaignCode(bundle: Bundle?): String? {
            return bundle?.getString(EXTRA_CAMPAIGN_CODE, "")
        }

        /**
         * Gives -1 when the bundle lacks the id and null only when there is no bundle, so the
         * presenter can receive either.
         */
        private fun getIssueId(bundle: Bundle?): Int? {
            return bundle?.getInt("EXTRA_ISSUE_ID", -1)
        }

        /**
         * Unlike getIssueId, a missing bundle and a missing key both give -1.
         */
        private fun getPublicationId(bundle: Bundle?): Int {
            return bundle?.getInt("EXTRA_PUBLICATION_ID", -1) ?: -1
        }

        private fun isFreeTrial(bundle: Bundle?) = bundle?.getBoolean(EXTRA_IS_FREE_TRIAL, false) ?: false

        private fun getFromStorefront(bundle: Bundle?) = bundle?.getBoolean(EXTRA_FROM_STOREFRONT, false) ?: false

        private fun getIssueDetailView(bundle: Bundle?): IssueDetailView? {
            return bundle?.getParcelable(EXTRA_ISSUE_DETAIL)
        }

        private fun getSubscriptionState(bundle: Bundle?): SubscriptionState? {
            return bundle?.getParcelable(EXTRA_SUBSCRIPTION_STATE)
        }

        private fun getDeeplink(bundle: Bundle?) = bundle?.getBoolean(EXTRA_DEEPLINK, false) ?: false

        /**
         * Bundle.getLong without a default gives 0 for a missing key, so -1 appears only when the
         * bundle itself is null.
         */
        private fun getProductId(bundle: Bundle?) = bundle?.getLong(EXTRA_PRODUCT_ID) ?: -1

        /**
         * Builds the issue path. Optional values are added only when non-null, so on reading,
         * absent ones come back as null and the matching onCreate steps are skipped.
         */
        fun getCallingIntent(
            context: Context,
            issueId: Int,
            publicationId: Int,
            aycrView: AycrView? = null,
            subscriptionState: SubscriptionState? = null,
            issueDetail: IssueDetailView? = null,
            campaignCode: String? = null
        ): Intent {
            return Intent(context, AycrStartReadingActivity::class.java).apply {
                putExtra("EXTRA_ISSUE_ID", issueId)
                putExtra("EXTRA_PUBLICATION_ID", publicationId)
                aycrView?.let { putExtra(EXTRA_AYCR_VIEW, it) }
                subscriptionState?.let { putExtra(EXTRA_SUBSCRIPTION_STATE, it) }
                issueDetail?.let { putExtra(EXTRA_ISSUE_DETAIL, it) }
                campaignCode?.let { putExtra(EXTRA_CAMPAIGN_CODE, campaignCode) }
            }
        }

        private fun getAycrView(bundle: Bundle?) = bundle?.getParcelable<AycrView>(EXTRA_AYCR_VIEW)

        /**
         * Builds the storefront path; the fromStorefront flag set here is what onCreate checks
         * first to choose between the two paths.
         */
        fun getCallingIntent(
            context: Context,
            productId: Long,
            fromStorefront: Boolean,
            isFreeTrial: Boolean,
            deeplink: Boolean
        ) = Intent(context, AycrStartReadingActivity::class.java).apply {
            putExtra(EXTRA_PRODUCT_ID, productId)
            putExtra(EXTRA_FROM_STOREFRONT, fromStorefront)
            putExtra(EXTRA_IS_FREE_TRIAL, isFreeTrial)
            putExtra(EXTRA_DEEPLINK, deeplink)
        }

        /**
         * Request code that callers can pass when they start this screen for a result.
         */
        const val REQUEST_CODE_AYCR_START_READING = 1022
    }

    private lateinit var binding: AycrStartReadingBinding

    /**
     * Built once on first use and attached to the perks list in onCreate; showLoadedView then
     * replaces its items.
     */
    private val adapter: AycrPerksAdapter by lazy {
        AycrPerksAdapter()
    }

    @Inject
    override lateinit var presenter: AycrStartReadingPresenter

    @Inject
    lateinit var dialogNavigator: DialogNavigator

    /**
     * Both request 1007 and the thank-you request code count as a finished flow: only RESULT_OK is
     * passed on to the caller and closes this screen, and any other result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1007,
            ThankYouActivity.REQUEST_CODE_THANK_YOU -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
            else -> { } // NOOP
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AycrStartReadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // binding is assigned before any presenter call, because render and showLoadedView read
        // views through it.
        presenter.initializePresenter()
        presenter.trackScreen()
        setupScreenSize()
        setupToolbar()
        binding.perksList.adapter = adapter

        // The storefront flag decides the path. With no extras bundle, the storefront branch
        // cannot be taken, and the issue branch passes -1, null and null to setIssueData.
        intent?.let {
            if (getFromStorefront(it.extras)) {
                it.extras?.let { bundle ->
                    presenter.navigationIsFromStorefront(true)
                    // isFreeTrial reads the same extras as bundle, so the flag and product id come
                    // from one source.
                    presenter.getPriceAfterTrialInformation(getProductId(bundle), isFreeTrial(it.extras))
                }
            } else {
                presenter.setIssueData(
                    publicationId = getPublicationId(it.extras),
                    issueId = getIssueId(it.extras),
                    campaignCode = getCampaignCode(it.extras)
                )
                // Issue detail and subscription state are forwarded only as a pair; if either is
                // missing, neither is set.
                getIssueDetailView(it.extras)?.let { issueDetailView ->
                    getSubscriptionState(it.extras)?.let { subState ->
                        presenter.setIssueAndSubscription(issueDetailView, subState)
                    }
                }

                // A prebuilt offer view is rendered directly without a fetch; presenter.load runs
                // when no such extra is present.
                getAycrView(it.extras)?.let { view ->
                    presenter.renderWithAycrView(view)
                } ?: presenter.load()
            }
        }

        binding.subscribeButton.setOnClickListener {
            presenter.onClick()
        }
    }

    /**
     * On tablets the activity window is sized like a dialog, with a fixed width from resources and
     * a height that wraps its content; phones keep the default layout.
     */
    private fun setupScreenSize() {
        if (UIUtilsSDK.isTablet(this)) {
            val dialogWidth = resources.getDimension(R.dimen.aycr_dialog_width).roundToInt()
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun setupToolbar() {
        with(binding.aycrToolbar) {
            setActivity(this@AycrStartReadingActivity)
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.issue_profile_aycr_cta)
            // On tablets the up arrow is replaced by a close icon, matching the dialog-sized
            // window.
            if (UIUtilsSDK.isTablet(this@AycrStartReadingActivity)) {
                setNavigationIcon(R.drawable.ic_close)
            }
        }
    }

    override fun getSourceScreen(): String = getString(SdkR.string.zsdk_an_value_sourcescreen_issue_profile)

    override fun getSignInTitle(): String = getString(R.string.start_reading)

    override fun render(state: AycrStartReadingState) {
        // Loading and Processing look the same on screen. Loaded and Failure hide the indicator;
        // an Error comes after the offer is rendered again, which hides it.
        when (state) {
            is AycrStartReadingState.Loading,
            is AycrStartReadingState.Processing -> showLoading()
            is AycrStartReadingState.Loaded -> showLoadedView(state.aycrView, state.perks, state.termsConditions)
            is AycrStartReadingState.Failure -> {
                // Failure hides the indicator and shows the throwable's message in a long toast.
                hideLoading()
                state.throwable.printStackTrace()
                Toast.makeText(this, state.throwable.localizedMessage, Toast.LENGTH_LONG).show()
            }
            is AycrStartReadingState.Error -> {
                // One message per error kind. A billing failure opens a dialog, the others show a
                // snackbar, and UnexpectedError and OtherError share the same text.
                when (state.error) {
                    AycrStartReadingError.GoogleIapError ->
                        dialogNavigator.showErrorDialog(R.string.error_google_iap_description, R.string.error_google_iap_title)

                    AycrStartReadingError.ItemAlreadyOwned ->
                        showSnackbar(getString(R.string.google_iap_error_item_already_owned))?.show()

                    AycrStartReadingError.ItemUnavailable ->
                        showSnackbar(getString(R.string.google_iap_error_item_unavailable))?.show()

                    AycrStartReadingError.BillingUnavailable ->
                        showSnackbar(getString(R.string.google_iap_error_billing_unavailable))?.show()

                    AycrStartReadingError.NetworkError ->
                        showSnackbar(getString(R.string.network_error))?.show()

                    AycrStartReadingError.UnexpectedError,
                    AycrStartReadingError.OtherError ->
                        showSnackbar(getString(R.string.unexpected_error))?.show()
                }
            }
        }
    }

    /**
     * Fills the loaded offer: the loading indicator is hidden, the perks list is replaced, and the
     * disclaimer is hidden when termsConditions is null and otherwise shown with the formatted
     * terms.
     */
    private fun showLoadedView(aycrView: AycrView, perks: List<String>, termsConditions: String?) {
        hideLoading()
        adapter.updatePerks(perks)
        binding.disclaimerText.run {
            if (termsConditions == null) hide() else {
                show()
                text = termsConditions
                TextViewHelper.format(this)
            }
        }

        // The free-trial label and price text are chosen by the view's isFreeTrial result; the
        // price is put into the trial string resource.
        when (aycrView.isFreeTrial()) {
            true -> {
                binding.subscribeButton.text = getString(R.string.free_aycr_button)
                binding.pricePerMonth.text = getString(R.string.aycr_free_trial_text, aycrView.subscriptionPrice)
            }
            else -> {
                binding.subscribeButton.text = getString(R.string.subscribe_aycr_button)
                // The paid label is the price, a slash and the singular months plural lowercased
                // in the default locale, so a price of 4.99 becomes "4.99/month" if the singular
                // form is "Month".
                binding.pricePerMonth.text =
                    "${aycrView.subscriptionPrice}/${resources.getQuantityText(R.plurals.months, 1).toString().lowercase(Locale.getDefault())}"
            }
        }
    }
}
