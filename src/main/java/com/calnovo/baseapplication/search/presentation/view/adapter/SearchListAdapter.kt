/*
 * A generic adapter that shows each item in the platform's two-line list row. The text comes from
 * the title and subtitle functions, and a tap passes the bound item to onItemClick.
 */
package com.calnovo.baseapplication.search.presentation.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Two lines per item; a tap hands the item to [onItemClick]. */
class SearchListAdapter<T>(
    private val title: (T) -> String?,
    private val subtitle: (T) -> String?,
    private val onItemClick: (T) -> Unit
) : RecyclerView.Adapter<SearchListAdapter.ViewHolder>() {

    private val items = mutableListOf<T>()

    /**
     * Replaces the whole list and redraws every row. The elements are copied into items, so later
     * changes to the caller's list are not shown.
     */
    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = title(item)
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = subtitle(item)
        // The listener is set again on every bind, so a recycled row always passes its current
        // item.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
