package com.calnovo.baseapplication.issue.presentation.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yachts.international.R
import tocmodel.IssueToc

/** The stories of an issue's table of contents; the list is the caller's and is read as it is at each bind. */
class TocAdapter(
    context: Context,
    private val items: List<IssueToc>,
    private val listener: OnTocIssueClickListener
) : RecyclerView.Adapter<TocAdapter.ViewHolder>() {

    interface OnTocIssueClickListener {
        fun onTocIssueClicked(view: View, issueToc: IssueToc, position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_toc_title)
        val page: TextView = view.findViewById(R.id.tv_toc_page)
    }

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(inflater.inflate(R.layout.item_toc, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val issueToc = items[position]
        holder.title.text = issueToc.title
        holder.page.text = holder.itemView.context.getString(R.string.toc_page, issueToc.page)
        holder.itemView.setOnClickListener { listener.onTocIssueClicked(it, issueToc, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}
