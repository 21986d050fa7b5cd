/*
 * Shows the user's stored payment method and billing address and lets them add, edit or delete it.
 * The activity is the view for a presenter: onCreate asks the presenter for the profile, and the
 * presenter calls back into the view methods (loading, profile received, call to action, errors,
 * deletion). Those methods switch which of the progress bar, summary, add-payment prompt and error
 * panel is visible. The profile's id and type are cached in fields so that delete and retry can
 * pass them back to the presenter. A flag set when the add-payment screen returns OK decides
 * whether leaving by back or home sets RESULT_OK or RESULT_CANCELED.
 */
package com.calnovo.baseapplication.purchases.presentation.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import paymentsummary.PaymentSummaryPresenter
import paymentsummary.PaymentSummaryView
import paymentmodel.PaymentProfile
import com.google.android.material.snackbar.Snackbar
import com.yachts.international.R
import com.calnovo.core.presentation.view.CalnovoToolbar
import extensions.hideView
import extensions.makeSnackbar
import extensions.showView
import formatting.maskEmail
import navigation.DialogNavigator
import javax.inject.Inject
import app.ui.binding.PaymentSummaryBinding
import analytics.AnalyticsTracker

class PaymentSummaryActivity : BaseActivity(), PaymentSummaryView {

    companion object {
        private const val EXTRA_PARAM_PAYMENT_SOURCE_SCREEN = "EXTRA_PARAM_PAYMENT_SOURCE_SCREEN"

        /**
         * Callers start the screen with this intent; sourceScreen is passed through to the
         * presenter's navigation and click-tracking calls.
         */
        fun getCallingIntent(context: Context, sourceScreen: String): Intent {
            val intent = Intent(context, PaymentSummaryActivity::class.java)
            intent.putExtra(EXTRA_PARAM_PAYMENT_SOURCE_SCREEN, sourceScreen)
            return intent
        }
    }

    @Inject
    lateinit var dialogNavigator: DialogNavigator

    @Inject
    override lateinit var presenter: PaymentSummaryPresenter

    private lateinit var binding: PaymentSummaryBinding
    private lateinit var toolbar: CalnovoToolbar

    /**
     * Stays true once set, so any later back or home press reports RESULT_OK to the caller.
     */
    private var isPaymentUpdated = false
    private var rootView: View? = null
    /**
     * -1 and the empty type below mean no profile is held, either before the first load or after a
     * deletion.
     */
    private var userPaymentProfileId: Long = -1
    private var userPaymentProfileType: String = ""
    private var sourceScreen: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        rootView = findViewById(android.R.id.content)

        binding = PaymentSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar()
        setListeners()
        presenter.fetchUserPaymentProfile()
        trackScreen()

        // If the extra is missing or null, sourceScreen stays empty. The click listeners read it
        // only when clicked, so setting it after setListeners still reaches them.
        if (intent.hasExtra(EXTRA_PARAM_PAYMENT_SOURCE_SCREEN))
            sourceScreen = intent.getStringExtra(EXTRA_PARAM_PAYMENT_SOURCE_SCREEN) ?: ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for the add-payment request refetches the profile and sets isPaymentUpdated. Any
        // other result keeps the flag, so an earlier update is still returned.
        isPaymentUpdated = if (requestCode == AddPaymentMethodActivity.REQUEST_CODE_ADD_PAYMENT_METHOD
                && resultCode == Activity.RESULT_OK) {
            presenter.fetchUserPaymentProfile()
            true
        } else {
            isPaymentUpdated
        }
    }

    /**
     * The result must be set before super.onBackPressed finishes the activity, or the caller would
     * not receive it.
     */
    override fun onBackPressed() {
        returnIfPaymentUpdated()
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // For the toolbar home item this only sets the result and consumes the event; it does not
        // call finish here.
        return if (item.itemId == android.R.id.home) {
            returnIfPaymentUpdated()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun showAutoRenewableSubscriptionAlert() {
        dialogNavigator.showAlertDialog(getString(R.string.payment_summary_auto_renewable_subscription,
            getString(R.string.application_name)), positiveButtonAction = { dialog, _ ->
            dialog.dismiss()
        })
    }

    /**
     * Confirming deletes the profile using the cached id and type; cancelling only dismisses the
     * dialog.
     */
    override fun showDeleteConfirmationDialog() {
        dialogNavigator.showConfirmDialog(R.string.payment_summary_delete, positiveButtonText = R.string.confirm,
            positiveButtonAction = {dialog, _ ->
                dialog.dismiss()
                presenter.deletePaymentMethod(userPaymentProfileId, userPaymentProfileType)
        }, negativeButtonAction = {dialog, _ ->
            dialog.dismiss()
        })
    }

    /**
     * A null profile leaves the cached id, type and fields unchanged. The prompt and error panels
     * are hidden in either case.
     */
    override fun onPaymentProfileReceived(paymentProfile: PaymentProfile?) {
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hideView()
        binding.errorViewId.errorView.hideView()

        paymentProfile?.apply {
            userPaymentProfileId = id
            // The match ignores case, so "paypal" or "PAYPAL" also take the PayPal branch. Any
            // other provider value is shown as a credit card.
            if (provider.equals("PayPal", ignoreCase = true)) {
                userPaymentProfileType = getString(R.string.an_value_payment_method_type_paypal)
                setupPaypalFields(paymentProfile)
            } else {
                userPaymentProfileType = getString(R.string.an_value_payment_method_type_creditcard)
                setupCreditCardFields(paymentProfile)
            }
            setupBillingInfoFields(paymentProfile)
        }
    }

    /**
     * Clears the cached id and type, so a later add or retry no longer refers to the deleted
     * profile.
     */
    override fun onPaymentMethodDeleted() {
        userPaymentProfileId = -1
        userPaymentProfileType = ""
        binding.paymentSummaryViewId.paymentSummaryRoot.hideView()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.showView()
    }

    override fun onDeletePaymentMethodNetworkError() {
        showDeletePaymentSnackbarWithMessage(getString(R.string.network_error))
    }

    override fun onDeletePaymentMethodUnexpectedError() {
        showDeletePaymentSnackbarWithMessage(getString(R.string.unexpected_error))
    }

    override fun onNetworkError() {
        showErrorView()
    }

    override fun onUnexpectedError() {
        showErrorView()
    }

    override fun showLoading(isLoading: Boolean) {
        binding.progressBar.showView()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hideView()
        binding.paymentSummaryViewId.paymentSummaryRoot.hideView()
        binding.errorViewId.errorView.hideView()
    }

    /**
     * Ending a load always reveals the summary panel; showPaymentMethodCallToAction hides it again
     * when there is no profile.
     */
    override fun hideLoading() {
        binding.progressBar.hideView()
        binding.paymentSummaryViewId.paymentSummaryRoot.showView()
    }

    override fun showPaymentMethodCallToAction() {
        binding.progressBar.hideView()
        binding.paymentSummaryViewId.paymentSummaryRoot.hideView()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.showView()
    }

    /**
     * Only sets the result; finishing is left to the caller's path.
     */
    private fun returnIfPaymentUpdated() {
        if (isPaymentUpdated) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
    }

    private fun setListeners() {
        binding.paymentMethodCallToActionId.addPaymentButton.setOnClickListener {
            presenter.navigateToUpdatePaymentInfo("ActionAddPaymentMethod", sourceScreen, userPaymentProfileType)
            presenter.trackClickPaymentMethod("ClickAddPaymentMethod", sourceScreen)
        }

        binding.paymentSummaryViewId.btnUpdate.setOnClickListener {
            presenter.navigateToUpdatePaymentInfo("ActionEditPaymentMethod", sourceScreen, userPaymentProfileType)
        }

        // This button does not delete directly. The delete request is sent only from the confirm
        // action in showDeleteConfirmationDialog or from the snackbar retry.
        binding.paymentSummaryViewId.btnDelete.setOnClickListener {
            presenter.fetchAutoRenewableSubscriptions()
            presenter.trackClickPaymentMethod("ClickDeletePaymentMethod", sourceScreen, userPaymentProfileType)
        }

        // Retry from the error panel repeats the same profile fetch that onCreate starts.
        binding.errorViewId.emptyStateViewCtaB.setOnClickListener {
            presenter.fetchUserPaymentProfile()
        }
    }

    private fun setToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar
            .withActivity(this)
            .withBackEnabled(true)
            .withTitleEnabled(true)
            .withTitle(getString(R.string.payment_info_title))
    }

    /**
     * The billing fields are filled for both PayPal and card profiles.
     */
    private fun setupBillingInfoFields(paymentProfile: PaymentProfile) {
        binding.paymentSummaryViewId.paymentInformationViewId.apply {
            tvAddress.text = paymentProfile.address
            tvCity.text = paymentProfile.city
            tvState.text = paymentProfile.provinceCode
            tvCountry.text = paymentProfile.countryCode
        }
    }

    /**
     * The same layout serves PayPal, which hides secondRow, so it must be shown again here.
     */
    private fun setupCreditCardFields(paymentProfile: PaymentProfile) {
        binding.paymentSummaryViewId.paymentInformationViewId.apply {
            secondRow.showView()
            tvPaymentMethod.text = getString(R.string.payment_summary_credit_card, paymentProfile.provider)
            tvFirstRowLabel.text = getString(R.string.payment_summary_card_holder)
            // The first and last names are joined with a single space.
            tvFirstRowItem.text = "${paymentProfile.firstName} ${paymentProfile.lastName}"
            tvSecondRowLabel.text = getString(R.string.payment_summary_card_number)

            // When last4 is "0000", a fixed full mask string is shown instead of the mask
            // formatted with the digits.
            if ("0000" == paymentProfile.last4) {
                tvSecondRowItem.text = getString(R.string.payment_summary_credit_all_card_mask)
            } else {
                tvSecondRowItem.text = getString(R.string.payment_summary_credit_card_mask, paymentProfile.last4)
            }
        }
    }

    private fun setupPaypalFields(paymentProfile: PaymentProfile) {
        binding.paymentSummaryViewId.paymentInformationViewId.apply {
            secondRow.hideView()
            tvPaymentMethod.text = getString(R.string.payment_info_paypal)
            tvFirstRowLabel.text = getString(R.string.payment_summary_email_address)
            // If emailPaypal is null, tvFirstRowItem keeps whatever text it had before.
            paymentProfile.emailPaypal?.let { tvFirstRowItem.text = maskEmail(it) }
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the message up until the user acts on it. Retry re-sends the delete
     * with the id and type cached at the moment of the tap.
     */
    private fun showDeletePaymentSnackbarWithMessage(message: String) {
        // If rootView was not found, no snackbar is shown.
        rootView?.let { view ->
            makeSnackbar(message , Snackbar.LENGTH_INDEFINITE)
                ?.setAction(getString(R.string.retry)) {
                    presenter.deletePaymentMethod(userPaymentProfileId, userPaymentProfileType)
                }
                ?.show()
        }
    }

    /**
     * Hides the summary and the add-payment prompt so that only the error panel, with its retry
     * button, remains.
     */
    private fun showErrorView() {
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hideView()
        binding.paymentSummaryViewId.paymentSummaryRoot.hideView()
        binding.errorViewId.errorView.showView()
    }

    /**
     * Records the screen view under the two labels from string resources.
     */
    override fun trackScreen(vararg params: String) {

        AnalyticsTracker.trackScreenView(getString(R.string.an_more),
            getString(R.string.an_payment_info))
    }
}
