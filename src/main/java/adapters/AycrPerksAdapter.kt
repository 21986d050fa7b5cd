/*
 * Shows a list of perk strings, one bare TextView per row, with the whole list redrawn whenever
 * updatePerks hands in a new one.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class AycrPerksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var perks = emptyList<String>()

    /**
     * Keeps the caller's list as given and redraws every row, so an empty list clears the view.
     */
    fun updatePerks(perks: List<String>) {
        this.perks = perks
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = perks[position]
    }

    override fun getItemCount() = perks.size
}
