package onboarding

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R

/**
 * The intro's step texts (layout item_intro_text); the texts up to [current] are done (full
 * colour), the one at [current] is bold, the rest are faded.
 */
class IntroAdapter(val texts: List<String>, var current: Int) : RecyclerView.Adapter<IntroAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun select(index: Int) {
        current = index
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_intro_text, parent, false) as TextView)

    override fun getItemCount() = texts.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = texts[position]
        holder.text.alpha = if (position <= current) 1f else 0.4f
        holder.text.setTypeface(null, if (position == current) Typeface.BOLD else Typeface.NORMAL)
    }
}
