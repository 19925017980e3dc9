package home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import databinding.InfoItemViews
import model.CardType

/**
 * The problems sheet (layout info_item): each card with "Fix" when it is among the unprocessed
 * problems ([links]), else "OK"; a tap hands the card to [listener].
 */
class ProblemsAdapter(
    val problems: MutableList<CardType>,
    val links: MutableList<String>,
    val listener: (CardType) -> Unit
) : RecyclerView.Adapter<ProblemsAdapter.Holder>() {

    class Holder(val views: InfoItemViews) : RecyclerView.ViewHolder(views.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(InfoItemViews(LayoutInflater.from(parent.context).inflate(R.layout.info_item, parent, false)))

    override fun getItemCount() = problems.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = problems[position]
        holder.views.icon.setImageResource(card.iconRes)
        holder.views.title.text = card.title
        holder.views.value.text = if (card.name in links) "Fix" else "OK"
        holder.views.root.setOnClickListener { listener(card) }
    }
}
