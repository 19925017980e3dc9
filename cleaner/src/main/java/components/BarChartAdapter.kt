/*
 * Draws one bar per entry, each scaled against the largest value, which is found once when the
 * adapter is built. A bar is never less than one pixel tall.
 */
package components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import java.text.DecimalFormat

/**
 * One vertical bar per day (layout item_bar): its height is the day's value against the largest
 * one, with the value above and the day label below.
 */
class BarChartAdapter(val entries: List<Pair<String, Float>>) : RecyclerView.Adapter<BarChartAdapter.Holder>() {

    /**
     * When the list is empty or no value is above zero, this falls back to 1, which avoids
     * dividing by zero. For example, values 2 and 5 give 5.
     */
    private val max = entries.maxOfOrNull { it.second }?.takeIf { it > 0f } ?: 1f

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val value: TextView = view.findViewById<TextView>(R.id.bar_value)!!
        val bar: View = view.findViewById<View>(R.id.bar)!!
        val label: TextView = view.findViewById<TextView>(R.id.bar_label)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_bar, parent, false))

    override fun getItemCount() = entries.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (label, value) = entries[position]
        holder.label.text = label
        holder.value.text = DecimalFormat("#.#").format(value)
        val full = holder.itemView.resources.getDimensionPixelSize(R.dimen.c13_bar_height)
        // With a full height of 200 px, value 2.5 and max 5, the bar is 100 px. A zero, negative
        // or tiny value is floored to 1 px. The layout params are assigned back so the new height
        // takes effect.
        holder.bar.layoutParams = holder.bar.layoutParams.apply { height = maxOf(1, (full * value / max).toInt()) }
    }
}
