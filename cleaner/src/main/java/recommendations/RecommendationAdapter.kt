/*
 * Binds a list of card types, some possibly null, into item_recommendation rows, and passes each
 * row's card, null included, to the click callback.
 */
package recommendations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import model.CardType

/** Recommendation cards (layout item_recommendation): icon and title; a tap goes to [click]. */
class RecommendationAdapter(val items: List<CardType?>, val click: (CardType?) -> Unit) :
    RecyclerView.Adapter<RecommendationAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout without this id fail when the holder is created, not later at bind
         * time.
         */
        val icon: ImageView = view.findViewById<ImageView>(R.id.recommendation_icon)!!
        val title: TextView = view.findViewById<TextView>(R.id.recommendation_title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recommendation, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = items[position]
        holder.title.text = card?.title ?: ""
        // A null card gets an empty title and no setImageResource call.
        card?.let { holder.icon.setImageResource(it.iconRes) }
        // The listener is set again on each bind, so a recycled row reports the card it now shows.
        holder.itemView.setOnClickListener { click(card) }
    }
}
