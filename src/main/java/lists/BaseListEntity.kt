package lists

import issuemodel.IssueView

/** A storefront list: its code, its type ("campaign", "issues", …), its title and its issues. */
data class BaseListEntity(
    val code: String?,
    val type: String?,
    val title: String?,
    val campaignCode: String?,
    val issues: List<IssueView>
)
