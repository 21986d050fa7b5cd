/*
 * Shows the confirmation screen after a purchase, built from an order that arrives as Intent
 * extras. onCreate inflates the layout, wires the two buttons, fills the cover, name and price,
 * and hands the order to the presenter. It then logs purchase analytics and starts collecting
 * download error events. The ThankYouView callbacks fill the single-issue or subscription rows and
 * report errors. Every button and every retry action forwards the order's issue and publication
 * ids to the presenter, so callers must build the Intent with getCallingIntent.
 */
package com.calnovo.baseapplication.thankyou.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.ThankYouBinding
import order.OrderResultView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.snackbar.Snackbar
import com.yachts.international.R
import com.calnovo.baseapplication.purchases.presentation.activity.BaseActivity
import com.calnovo.baseapplication.issue.presentation.view.custom.ForbiddenDownloadDialog
import com.calnovo.core.presentation.view.CalnovoToolbar
import com.calnovo.sdk.presentation.events.EventManager
import com.calnovo.services.model.PromotionType
import extensions.buildUrl
import extensions.hide
import extensions.hideLoadingDialog
import extensions.load
import extensions.showLoadingDialog
import extensions.showSnackbar
import formatting.formatPrice
import kotlinx.coroutines.launch
import javax.inject.Inject

class ThankYouActivity : BaseActivity(), ThankYouView, View.OnClickListener {

    @Inject
    public override lateinit var presenter: ThankYouPresenter

    @Inject
    lateinit var eventManager: EventManager

    /**
     * Re-reads and unparcels the order from the extras on each access. It throws
     * IllegalArgumentException when the extras are missing, and getOrderResultView throws when the
     * order key is absent, so the screen cannot work without an order.
     */
    private val orderResultView: OrderResultView
        get() =
            intent.extras?.let {
                getOrderResultView(it)
            } ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Null when there are no extras or the key was stored as null.
     */
    private val appliedCampaignCode: String?
        get() = intent.extras?.let {
            getAppliedCampaignCode(it)
        }

    private val promoType: PromotionType?
        get() = intent.extras?.let {
            getPromoType(it)
        }

    private lateinit var binding: ThankYouBinding

    private lateinit var toolbar: CalnovoToolbar

    /**
     * Kept between calls, so an error without codes reuses the last dialog that had codes, and
     * nothing is shown if no error ever carried both codes.
     */
    private var forbiddenDownloadDialog: ForbiddenDownloadDialog? = null

    /**
     * Must run first in onCreate because every other step uses the lateinit binding.
     */
    private fun getViews() {
        binding = ThankYouBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = findViewById(R.id.toolbar)
        toolbar
            .withActivity(this)
            .showBackButton(true)
            .showTitle(true)
            .setToolbarTitle(getString(R.string.title_thank_you_page))
    }

    private fun setViewsListener() {
        binding.readButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
    }

    /**
     * Corner radius comes from a dimension resource, so the cover rounding follows the screen
     * density.
     */
    private fun setInitialData() {
        orderResultView.let {
            val cornerRadius = resources.getDimensionPixelOffset(R.dimen.rounded_image_corner)
            load(binding.ivPublicationCover,
                buildUrl(it.coverImage),
                RoundedCorners(cornerRadius)
            )
            binding.tvPublicationName.text = it.publicationName
            binding.tvTotalPrice.text = formatPrice(it.currencyCode, it.orderAmount)
            presenter.setOrderDetailData(it)
        }
    }

    private fun trackPurchase() {
        orderResultView.let {
            // Only a single purchase with at most one issue counts as a single issue; for example,
            // a single purchase with three issues is tracked as a subscription, together with the
            // campaign code and promo type.
            if (it.isSinglePurchase && it.numberOfIssues <= 1) {
                presenter.trackSingleIssuePurchase(getString(R.string.an_param_item_type_single_issue))
                presenter.trackBuyEventYusp(it.publicationId, it.issueId, it.orderAmount, it.currencyCode)
            } else {
                presenter.trackSubscriptionPurchase(
                    getString(R.string.an_param_item_type_subscription), appliedCampaignCode, promoType
                )
                presenter.trackSubscribeEventYusp(it.publicationId, it.orderAmount, it.currencyCode, it.numberOfIssues)
            }
        }
    }

    override fun showSingleIssueData() {
        binding.tvOrderContainsTitle.setText(R.string.issue_title)
        binding.tvOrderContainsContent.text = orderResultView.issueName
        binding.readButton.text = getString(R.string.read_issue)
    }

    override fun showSubscriptionData() {
        // Checked against the promo type from the extras, not against anything in the order.
        val freeTrialOffer = promoType is PromotionType.FreeTrialOffer
        // A free trial is shown with a zero total price
        if (freeTrialOffer) {
            binding.tvTotalPrice.text = formatPrice(orderResultView.currencyCode, 0.0)
        }

        // The contents rows are hidden for zero-issue orders and free trials; with five issues,
        // subscribe_description is formatted with 5.
        if (orderResultView.numberOfIssues == 0 || freeTrialOffer) {
            binding.tvOrderContainsTitle.hide()
            binding.tvOrderContainsContent.hide()
        } else {
            binding.tvOrderContainsTitle.setText(R.string.package_title)
            binding.tvOrderContainsContent.text = getString(R.string.subscribe_description, orderResultView.numberOfIssues)
        }

        binding.readButton.text = getString(R.string.read_latest_issue)
    }

    override fun onNetworkError() {
        // showSnackbar may return null, in which case no snackbar appears; retry repeats the
        // read-button request with the same ids.
        showSnackbar(getString(R.string.network_error), Snackbar.LENGTH_INDEFINITE)?.apply {
            setAction(getString(R.string.retry)) {
                presenter.clickOnReadButton(orderResultView.issueId, orderResultView.publicationId)
            }
        }?.show()
    }

    override fun onUnexpectedError() {
        showSnackbar(getString(R.string.unexpected_error), Snackbar.LENGTH_INDEFINITE)?.apply {
            setAction(getString(R.string.retry)) {
                presenter.clickOnReadButton(orderResultView.issueId, orderResultView.publicationId)
            }
        }?.show()
    }

    override fun showForbiddenDownloadError(exception: Throwable, errorCode: Int?, errorSubCode: Int?) {
        // A new dialog is built only when both codes are present.
        if (errorCode != null && errorSubCode != null) {
            forbiddenDownloadDialog = ForbiddenDownloadDialog.newInstance(errorCode, errorSubCode)
        }
        forbiddenDownloadDialog?.show(supportFragmentManager, ForbiddenDownloadDialog.TAG)
    }

    /**
     * The loading flag is not read; every call shows the dialog.
     */
    override fun showLoading(loading: Boolean) {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * Ids outside the two buttons are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.read_button -> presenter.clickOnReadButton(orderResultView.issueId, orderResultView.publicationId)
            R.id.back_button -> presenter.clickOnBackToShopButton(orderResultView.issueId, orderResultView.publicationId)
            else -> return
        }
    }

    private fun onSubscribeDownloadErrorEvent() {
        lifecycleScope.launch {
            // repeatOnLifecycle starts the block each time the activity reaches RESUMED and
            // cancels it when the activity drops below that state, so events are only handled
            // while the screen is in front.
            repeatOnLifecycle(Lifecycle.State.RESUMED) { ErrorEventCollector(this@ThankYouActivity) }
        }
    }

    /**
     * Runs again when the activity is recreated, and so does the purchase tracking.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViews()
        setViewsListener()
        setInitialData()
        trackPurchase()
        onSubscribeDownloadErrorEvent()
    }

    /**
     * Screen tracking runs on every resume, including returns from other screens.
     */
    override fun onResume() {
        super.onResume()
        presenter.trackScreen()
    }

    override fun finish() {
        // Set before super.finish so the caller gets RESULT_OK whichever way the screen closes.
        setResult(RESULT_OK)
        super.finish()
    }

    companion object {

        private const val EXTRA_ORDER_RESULT_VIEW = "ORDER_RESULT_VIEW"
        private const val EXTRA_APPLIED_CAMPAIGN_CODE = "APPLIED_CAMPAIGN_CODE"
        private const val EXTRA_ORDER_PROMO_TYPE = "ORDER_PROMO_TYPE"
        const val REQUEST_CODE_THANK_YOU = 1010

        /**
         * Both the order and the promo type are put as parcelables, matching the getParcelable
         * reads below; a null campaign code or promo type is stored as null and read back as null.
         */
        fun getCallingIntent(
            context: Context,
            orderResultView: OrderResultView,
            appliedCampaignCode: String?,
            promoType: PromotionType?
        ): Intent {
            val intent = Intent(context, ThankYouActivity::class.java)
            intent.putExtra(EXTRA_ORDER_RESULT_VIEW, orderResultView)
            intent.putExtra(EXTRA_APPLIED_CAMPAIGN_CODE, appliedCampaignCode)
            intent.putExtra(EXTRA_ORDER_PROMO_TYPE, promoType)
            return intent
        }

        private fun getAppliedCampaignCode(bundle: Bundle): String? {
            return bundle.getString(EXTRA_APPLIED_CAMPAIGN_CODE, null)
        }

        private fun getPromoType(bundle: Bundle): PromotionType? {
            return bundle.getParcelable(EXTRA_ORDER_PROMO_TYPE)
        }

        private fun getOrderResultView(bundle: Bundle): OrderResultView {
            return bundle.getParcelable(EXTRA_ORDER_RESULT_VIEW) ?: throw IllegalArgumentException("Required value was null.")
        }
    }
}
