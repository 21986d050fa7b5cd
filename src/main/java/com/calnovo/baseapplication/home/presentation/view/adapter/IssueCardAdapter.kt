/*
 * Builds issue cards in code and binds each card to an issue. Every update replaces the whole data
 * set, and taps are reported to the callback the owner supplies.
 */
package com.calnovo.baseapplication.home.presentation.view.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import issuemodel.IssueView
import util.ImageLoader
import util.UrlHelper

/** Issue cards (cover and name); a tap reports the issue and its position. */
class IssueCardAdapter(
    private val onIssueClicked: (issueView: IssueView, position: Int) -> Unit
) : RecyclerView.Adapter<IssueCardAdapter.IssueCardViewHolder>() {

    /**
     * Keeps its own list, so later changes to the caller's list do not show until the next
     * updateIssues.
     */
    private val issues = mutableListOf<IssueView>()

    fun updateIssues(issues: List<IssueView>) {
        this.issues.clear()
        this.issues.addAll(issues)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueCardViewHolder {
        // The card width is 120dp converted to pixels, and the cover is 4:3 tall. For example, at
        // density 2 the cover is 240 by 320 pixels.
        val width = (120 * parent.resources.displayMetrics.density).toInt()
        val card = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }, width, width * 4 / 3)
            addView(TextView(context), width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return IssueCardViewHolder(card)
    }

    override fun onBindViewHolder(holder: IssueCardViewHolder, position: Int) {
        val issueView = issues[position]
        holder.name.text = issueView.issueName
        ImageLoader.loadImage(holder.cover, UrlHelper.getImageUrl(issueView.coverImage ?: ""))
        // bindingAdapterPosition is read when the tap happens, so the reported position follows
        // any later moves of the holder.
        holder.itemView.setOnClickListener { onIssueClicked(issueView, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = issues.size

    class IssueCardViewHolder(card: LinearLayout) : RecyclerView.ViewHolder(card) {
        /**
         * The child order is fixed by onCreateViewHolder: cover first, name second.
         */
        val cover = card.getChildAt(0) as ImageView
        val name = card.getChildAt(1) as TextView
    }
}
