package com.calnovo.baseapplication.home.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IssueCardBinding
import issuemodel.IssueView
import util.ImageLoader
import util.UrlHelper

/** Issue cards (cover and name); a tap reports the issue and its position. */
class IssueCardAdapter(
    private val onIssueClicked: (issueView: IssueView, position: Int) -> Unit
) : RecyclerView.Adapter<IssueCardAdapter.IssueCardViewHolder>() {

    private val issues = mutableListOf<IssueView>()

    fun updateIssues(issues: List<IssueView>) {
        this.issues.clear()
        this.issues.addAll(issues)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        IssueCardViewHolder(IssueCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: IssueCardViewHolder, position: Int) {
        val issueView = issues[position]
        with(holder.binding) {
            tvTitle.text = issueView.issueName
            ImageLoader.loadImage(ivCover, UrlHelper.getImageUrl(issueView.coverImage ?: ""))
            root.setOnClickListener { onIssueClicked(issueView, holder.bindingAdapterPosition) }
        }
    }

    override fun getItemCount() = issues.size

    class IssueCardViewHolder(val binding: IssueCardBinding) : RecyclerView.ViewHolder(binding.root)
}
