/*
 * A titled, coded list of issues with an optional type and campaign code.
 */
package lists

import issuemodel.IssueView

data class BaseListEntity(val code: String?, val type: String?, val title: String?, val campaignCode: String?, val issues: List<IssueView>)
