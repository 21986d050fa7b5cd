package bg

interface AddPaymentMethodView {
    fun onPaymentMethodSaved()
    fun onNetworkError()
    fun onUnexpectedError()
    fun showLoading(isLoading: Boolean)
    fun hideLoading()
}
