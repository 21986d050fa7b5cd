/*
 * Drives the payment summary screen. It loads the payment profile, checks auto-renewing
 * subscriptions before a delete, deletes the payment method and opens the add-payment screen.
 * Every service call goes through the private launch helper, which runs the block via
 * launchOnDispatchers. The helper hides loading, then routes a NetworkException or any other
 * Exception to the two callbacks each caller passes. attachView must run first: every view call is
 * null-safe and is silently skipped while no view is attached.
 */
package paymentsummary

import android.app.Activity
import com.calnovo.baseapplication.purchases.presentation.activity.AddPaymentMethodActivity
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.NetworkException
import com.calnovo.services.payment.PaymentService
import coroutines.CoroutineDispatchers
import coroutines.launchOnDispatchers
import kotlinx.coroutines.withContext
import analytics.AnalyticsTracker
import javax.inject.Inject

/** Service calls run on the io dispatcher; a lost connection and any other failure reach the view apart. */
class PaymentSummaryPresenter @Inject constructor(
    private val paymentService: PaymentService,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter() {

    /**
     * This is null until attachView runs; nothing here clears it, so the presenter keeps the last
     * view passed.
     */
    private var view: PaymentSummaryView? = null

    fun attachView(view: PaymentSummaryView) {
        this.view = view
    }

    fun fetchUserPaymentProfile() {
        view?.showLoading(true)
        launch({ view?.onNetworkError() }, { view?.onUnexpectedError() }) {
            val profile = withContext(dispatchers.io) { paymentService.getPaymentProfile() }
            if (profile == null) {
                // A null profile leads to the add-payment call-to-action instead of the profile
                // details.
                view?.showPaymentMethodCallToAction()
            } else {
                view?.hideLoading()
                view?.onPaymentProfileReceived(profile)
            }
        }
    }

    /** Auto-renewing subscriptions must be cancelled before the payment method can be deleted; a failed check shows the error view. */
    fun fetchAutoRenewableSubscriptions() {
        launch({ view?.onNetworkError() }, { view?.onUnexpectedError() }) {
            val subscriptions = withContext(dispatchers.io) { paymentService.getAutoRenewableSubscriptions() }
            // An empty list lets the delete go on to confirmation; any subscription blocks it with
            // the alert.
            if (subscriptions.isEmpty()) view?.showDeleteConfirmationDialog() else view?.showAutoRenewableSubscriptionAlert()
        }
    }

    fun deletePaymentMethod(paymentProfileId: Long, paymentMethodType: String) {
        launch({ view?.onDeletePaymentMethodNetworkError() }, { view?.onDeletePaymentMethodUnexpectedError() }) {
            // The event is tracked and the view told only after the delete returns. A thrown error
            // skips both and reaches the delete-specific error callbacks.
            withContext(dispatchers.io) { paymentService.deletePaymentProfile(paymentProfileId) }
            AnalyticsTracker.trackEvent("ActionDeletePaymentMethod", mapOf("payment_method_type" to paymentMethodType))
            view?.onPaymentMethodDeleted()
        }
    }

    fun navigateToUpdatePaymentInfo(action: String, sourceScreen: String, paymentMethodType: String) {
        trackClickPaymentMethod(action, sourceScreen, paymentMethodType)
        (view as? Activity)?.let {
            it.startActivityForResult(AddPaymentMethodActivity.getCallingIntent(it, paymentMethodType),
                AddPaymentMethodActivity.REQUEST_CODE_ADD_PAYMENT_METHOD)
        }
    }

    fun trackClickPaymentMethod(eventName: String, sourceScreen: String, paymentMethodType: String? = null) {
        // paymentMethodType defaults to null and is then sent as a null parameter value.
        AnalyticsTracker.trackEvent(eventName, mapOf("source_screen" to sourceScreen, "payment_method_type" to paymentMethodType))
    }

    private fun launch(onNetworkError: () -> Unit, onUnexpectedError: () -> Unit, block: suspend () -> Unit) {
        launchOnDispatchers({
            try {
                block()
            } catch (e: NetworkException) {
                view?.hideLoading()
                onNetworkError()
            } catch (e: Exception) {
                view?.hideLoading()
                onUnexpectedError()
            }
        }, dispatchers = dispatchers)
    }
}
