/*
 * RecyclerView adapter that shows each IssueToc title in a plain padded TextView. A tap reports
 * the view, the bound item and the holder's current position to the listener.
 */
package com.calnovo.baseapplication.issue.presentation.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tocmodel.IssueToc

class TocAdapter(
    private val context: Context,
    private val items: List<IssueToc>,
    private val listener: OnTocIssueClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnTocIssueClickListener {
        fun onTocIssueClicked(view: View, issueToc: IssueToc, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(context).apply { setPadding(16, 16, 16, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val issueToc = items[position]
        (holder.itemView as TextView).text = issueToc.title
        // bindingAdapterPosition is read at click time, so it can differ from the bind position if
        // the list has changed.
        holder.itemView.setOnClickListener { listener.onTocIssueClicked(it, issueToc, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}
