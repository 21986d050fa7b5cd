/*
 * Callbacks for the thank-you screen: which purchase data to show (single issue or subscription),
 * the loading indicator, and network, unexpected or forbidden-download errors.
 */
package com.calnovo.baseapplication.thankyou.presentation

interface ThankYouView {
    fun showSingleIssueData()
    fun showSubscriptionData()
    fun onNetworkError()
    fun onUnexpectedError()
    fun showForbiddenDownloadError(exception: Throwable, errorCode: Int?, errorSubCode: Int?)
    fun showLoading(loading: Boolean)
    fun hideLoading()
}
