/*
 * Offers a free trial for one product, whose id arrives as a Long extra set by getCallingIntent.
 * onCreate inflates the layout, asks the presenter to validate the trial for that product, and
 * logs a product-page screen event. The presenter answers through the FreeTrialView callbacks,
 * showing either the trial offer with a formatted price or a subscription message whose button
 * leads to the shop. A result from a child activity becomes this activity's result and is
 * remembered so a later back press repeats it. An OK result for request 1001 makes the presenter
 * recheck the user's subscriptions.
 */
package com.calnovo.baseapplication.issue.presentation.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import analytics.AnalyticsTracker
import com.yachts.international.R
import app.ui.binding.ActivityFreeTrialBinding
import formatting.formatPrice
import freetrial.FreeTrialPresenter
import freetrial.FreeTrialView
import javax.inject.Inject
import extensions.gone
import extensions.show
import extensions.showSnackbar

class FreeTrialActivity : BaseFreeTrialActivity(), FreeTrialView {

    @Inject
    override lateinit var presenter: FreeTrialPresenter

    /**
     * Starts at RESULT_CANCELED, so back without a prior child result reports cancel.
     */
    private var activityResultCode : Int = Activity.RESULT_CANCELED

    /**
     * Read from the extras on each access; Bundle.getLong yields 0 if the key was never put.
     */
    private val appProductId: Long
        get() = intent.extras!!.getProductId()

    override fun getSignInTitle(): String {
        return getString(R.string.start_reading)
    }

    override fun getSourceScreen(): String {
        return getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_issue_profile)
    }

    companion object {
        private const val EXTRA_PRODUCT_ID = "PRODUCT_ID"

        private fun Bundle.getProductId() = getLong(EXTRA_PRODUCT_ID)

        fun getCallingIntent(
            context: Context, productId: Long,
            isDeeplink: Boolean
        ): Intent {
            return Intent(context, FreeTrialActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_ID, productId)
                putExtra("IS_DEEPLINK", isDeeplink)
            }
        }
    }

    private lateinit var binding: ActivityFreeTrialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFreeTrialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because the presenter's callbacks write into binding, which
        // must already be initialized.
        presenter.validateFreeTrialAction(appProductId)
        trackScreen()
    }

    /**
     * Sends the product id as a string property on the shop product-page screen.
     */
    fun trackScreen(vararg params: String) {
        val properties = hashMapOf(getString(R.string.an_param_product_id) to appProductId.toString())
        AnalyticsTracker.trackScreen(
            getString(R.string.an_shop),
            getString(R.string.an_screen_product_page), properties)
    }

    /**
     * showSnackbar returns a nullable value, so show() is skipped when it is null; the same holds
     * for the unexpected-error case.
     */
    override fun onNetworkError() {
        showSnackbar(
            getString(R.string.network_error), onAction = getString(R.string.retry))?.show()
    }

    override fun onUnexpectedError() {
        showSnackbar(
            getString(R.string.unexpected_error),
            onAction = getString(R.string.retry))?.show()
    }

    override fun showLoading(show: Boolean) {
        binding.activityFreeTrialLoadingContainerLl.show()
    }

    override fun hideLoading() {
        binding.activityFreeTrialLoadingContainerLl.gone()
    }

    /**
     * The CTA starts the trial through the presenter. The disclaimer embeds the price formatted
     * with displayCurrency and is made visible, because showSubscriptionAlert hides it.
     */
    override fun showFreeTrialInformationAlert(price: Double, displayCurrency: String) {
        binding.activityFreeTrialContainerCv.show()
        binding.activityFreeTrialMessageTv.text =
            getString(R.string.free_trial_description, getString(R.string.application_name))
        binding.activityFreeTrialCtaB.text = getString(R.string.free_trial_activity_button)
        binding.activityFreeTrialCtaB.setOnClickListener { presenter.performFreeTrialAction() }
        val priceFormatted = formatPrice(displayCurrency, price)
        binding.activityFreeTrialDisclaimerTv.text =
            getString(R.string.aycr_free_trial_text, priceFormatted)
        binding.activityFreeTrialDisclaimerTv.show()
    }

    /**
     * Reuses the same container and message, but the CTA navigates to the shop and the price
     * disclaimer is hidden.
     */
    override fun showSubscriptionAlert() {
        binding.activityFreeTrialContainerCv.show()
        binding.activityFreeTrialMessageTv.text =
            getString(R.string.free_trial_description, getString(R.string.application_name))
        binding.activityFreeTrialCtaB.text = getString(R.string.back_to_shop)
        binding.activityFreeTrialCtaB.setOnClickListener {
            presenter.navigateToShop()
        }
        binding.activityFreeTrialDisclaimerTv.gone()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stored so that onBackPressed reports this latest child result rather than the initial
        // RESULT_CANCELED.
        activityResultCode = resultCode
        setResult(resultCode)
        // Only an OK result for request code 1001 triggers the subscription recheck; any other
        // result is just propagated via setResult.
        if (Activity.RESULT_OK == resultCode && 1001 == requestCode) {
            presenter.checkUserSubscriptionsForTrialAction(appProductId)
        }
    }

    override fun onBackPressed() {
        setResult(activityResultCode)
        super.onBackPressed()
    }

}
