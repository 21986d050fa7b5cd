package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The perks of the all-you-can-read offer, one line each. */
class AycrPerksAdapter : RecyclerView.Adapter<AycrPerksAdapter.PerkViewHolder>() {

    private val perks = mutableListOf<String>()

    fun updatePerks(perks: List<String>) {
        this.perks.clear()
        this.perks.addAll(perks)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PerkViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: PerkViewHolder, position: Int) {
        holder.textView.text = perks[position]
    }

    override fun getItemCount() = perks.size

    class PerkViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
