/*
 * Callbacks the table-of-contents presenter drives: two loading indicators, the list, a
 * forbidden-download error and two error kinds.
 */
package toccontract

import tocmodel.IssueTocInformationList

interface TocListView {
    fun showLoading(loading: Boolean)
    fun hideLoading()
    fun showProgressLoading()
    fun hideProgressLoading()
    fun showTocList(issueTocInformationList: IssueTocInformationList)
    fun showForbiddenDownloadError(publicationId: Int, issueId: Int)
    fun onNetworkError()
    fun onUnexpectedError()
}
