package bg

import android.app.Activity
import cg.PaymentProfile
import com.calnovo.baseapplication.purchases.presentation.activity.AddPaymentMethodActivity
import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.NetworkException
import com.calnovo.services.PaymentProfileData
import com.calnovo.services.payment.PaymentService
import coroutines.CoroutineDispatchers
import coroutines.launchOnDispatchers
import kotlinx.coroutines.withContext
import tracking.AnalyticsTracker
import javax.inject.Inject

/**
 * Loads, deletes and opens for editing the signed-in user's payment method. Every service call runs on the io
 * dispatcher and answers the view on the main one; a lost connection and any other failure reach the view apart.
 */
class PaymentSummaryPresenter @Inject constructor(
    private val paymentService: PaymentService,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter() {

    companion object {
        const val PARAM_SOURCE_SCREEN = "source_screen"
        const val PARAM_PAYMENT_METHOD_TYPE = "payment_method_type"
        const val EVENT_DELETE_PAYMENT_METHOD = "ActionDeletePaymentMethod"
    }

    private var view: PaymentSummaryView? = null

    fun attachView(view: PaymentSummaryView) {
        this.view = view
    }

    /** No profile shows the add-payment call to action instead of the summary. */
    fun fetchUserPaymentProfile() {
        view?.showLoading(true)
        launch(onNetworkError = { view?.onNetworkError() }, onUnexpectedError = { view?.onUnexpectedError() }) {
            val profile = withContext(dispatchers.io) { paymentService.getPaymentProfile() }
            if (profile == null) {
                view?.showPaymentMethodCallToAction()
            } else {
                view?.hideLoading()
                view?.onPaymentProfileReceived(profile.toPaymentProfile())
            }
        }
    }

    /** Auto-renewing subscriptions must be cancelled before the payment method can go; otherwise ask to confirm. */
    fun fetchAutoRenewableSubscriptions() {
        launch(onNetworkError = { view?.onDeletePaymentMethodNetworkError() },
            onUnexpectedError = { view?.onDeletePaymentMethodUnexpectedError() }) {
            val subscriptions = withContext(dispatchers.io) { paymentService.getAutoRenewableSubscriptions() }
            if (subscriptions.isEmpty()) view?.showDeleteConfirmationDialog() else view?.showAutoRenewableSubscriptionAlert()
        }
    }

    fun deletePaymentMethod(paymentProfileId: Long, paymentMethodType: String) {
        launch(onNetworkError = { view?.onDeletePaymentMethodNetworkError() },
            onUnexpectedError = { view?.onDeletePaymentMethodUnexpectedError() }) {
            withContext(dispatchers.io) { paymentService.deletePaymentProfile(paymentProfileId) }
            AnalyticsTracker.trackEvent(EVENT_DELETE_PAYMENT_METHOD, mapOf(PARAM_PAYMENT_METHOD_TYPE to paymentMethodType))
            view?.onPaymentMethodDeleted()
        }
    }

    /** Tracks [action] and opens the payment form for the result the summary waits for. */
    fun navigateToUpdatePaymentInfo(action: String, sourceScreen: String, paymentMethodType: String) {
        AnalyticsTracker.trackEvent(action, mapOf(PARAM_SOURCE_SCREEN to sourceScreen, PARAM_PAYMENT_METHOD_TYPE to paymentMethodType))
        (view as? Activity)?.let {
            it.startActivityForResult(
                AddPaymentMethodActivity.getCallingIntent(it, paymentMethodType),
                AddPaymentMethodActivity.REQUEST_CODE_ADD_PAYMENT_METHOD
            )
        }
    }

    fun trackClickPaymentMethod(eventName: String, sourceScreen: String, paymentMethodType: String? = null) {
        val params = mutableMapOf<String, String?>(PARAM_SOURCE_SCREEN to sourceScreen)
        if (paymentMethodType != null) params[PARAM_PAYMENT_METHOD_TYPE] = paymentMethodType
        AnalyticsTracker.trackEvent(eventName, params)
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

    private fun PaymentProfileData.toPaymentProfile() =
        PaymentProfile(id, provider, firstName, lastName, last4, emailPaypal, address, city, provinceCode, countryCode)
}
