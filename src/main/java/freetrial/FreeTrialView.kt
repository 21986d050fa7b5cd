/*
 * Callbacks a free-trial screen receives: loading state, two error kinds and two alerts.
 */
package freetrial

interface FreeTrialView {
    fun onNetworkError()
    fun onUnexpectedError()
    fun showLoading(show: Boolean)
    fun hideLoading()
    fun showFreeTrialInformationAlert(price: Double, displayCurrency: String)
    fun showSubscriptionAlert()
}
