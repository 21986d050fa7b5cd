package com.calnovo.baseapplication.home.presentation.view.custom

import android.content.Context
import android.util.AttributeSet
import com.calnovo.baseapplication.home.presentation.view.adapter.IssueCardAdapter
import com.calnovo.baseapplication.issue.presentation.view.activity.MagazineProfileActivity
import lists.BaseListEntity

/** A storefront list of issue cards; a card opens the issue's profile. */
class IssuesTitledRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseTitledRecyclerView(context, attrs, defStyle) {

    // Runs from the base constructor, so the adapter is kept by the RecyclerView, not in a field.
    override fun initAdapter() {
        binding.recyclerView.adapter = IssueCardAdapter { issueView, _ ->
            context.startActivity(MagazineProfileActivity.getCallingIntent(context, issueView))
        }
    }

    fun bind(list: BaseListEntity) {
        title = list.title
        updateDataset(list)
        (binding.recyclerView.adapter as IssueCardAdapter).updateIssues(list.issues)
    }
}
