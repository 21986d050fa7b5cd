/*
 * Callbacks the payment summary presenter drives. They cover a loaded or missing profile, the
 * subscription alert or delete confirmation, and the deletion outcome with its own errors. They
 * also cover general errors and loading.
 */
package paymentsummary

import paymentmodel.PaymentProfile

interface PaymentSummaryView {
    fun showAutoRenewableSubscriptionAlert()
    fun showDeleteConfirmationDialog()
    fun onPaymentProfileReceived(paymentProfile: PaymentProfile?)
    fun onPaymentMethodDeleted()
    fun onDeletePaymentMethodNetworkError()
    fun onDeletePaymentMethodUnexpectedError()
    fun onNetworkError()
    fun onUnexpectedError()
    fun showLoading(isLoading: Boolean)
    fun hideLoading()
    fun showPaymentMethodCallToAction()
}
