package bg

import com.calnovo.core.presentation.presenter.BasePresenter
import com.calnovo.services.NetworkException
import com.calnovo.services.payment.PaymentService
import coroutines.CoroutineDispatchers
import coroutines.launchOnDispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** Saves the payment form as the signed-in user's payment method, replacing the one they had. */
class AddPaymentMethodPresenter @Inject constructor(
    private val paymentService: PaymentService,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter() {

    private var view: AddPaymentMethodView? = null

    fun attachView(view: AddPaymentMethodView) {
        this.view = view
    }

    fun saveCreditCard(
        cardNumber: String, firstName: String, lastName: String,
        address: String, city: String, provinceCode: String?, countryCode: String
    ) = save { paymentService.saveCreditCard(cardNumber, firstName, lastName, address, city, provinceCode, countryCode) }

    fun savePaypal(email: String, address: String, city: String, provinceCode: String?, countryCode: String) =
        save { paymentService.savePaypal(email, address, city, provinceCode, countryCode) }

    private fun save(request: () -> Unit) {
        view?.showLoading(true)
        launchOnDispatchers({
            try {
                withContext(dispatchers.io) { request() }
                view?.hideLoading()
                view?.onPaymentMethodSaved()
            } catch (e: NetworkException) {
                view?.hideLoading()
                view?.onNetworkError()
            } catch (e: Exception) {
                view?.hideLoading()
                view?.onUnexpectedError()
            }
        }, dispatchers = dispatchers)
    }
}
