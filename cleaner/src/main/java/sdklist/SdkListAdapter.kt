/*
 * The adapter has no list of its own. submit clears and refills, in place, the same list given to
 * the constructor, so whoever passed that list sees it change.
 */
package sdklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.solarcleaner.R
import sdk.SdkModel

/** Rows of the SDK list (layout item_sdk); [submit] replaces the shown entries. */
class SdkListAdapter(val items: MutableList<SdkModel>, val listener: (SdkModel) -> Unit) :
    RecyclerView.Adapter<SdkListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * If item_sdk lacks either id, the !! makes inflating a row throw.
         */
        val name: TextView = view.findViewById<TextView>(R.id.sdk_name)!!
        val description: TextView = view.findViewById<TextView>(R.id.sdk_description)!!
    }

    fun submit(list: List<SdkModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sdk, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.description.text = item.description
        // Each time a row is bound, its click listener is replaced with one that holds that row's
        // current item.
        holder.itemView.setOnClickListener { listener(item) }
    }
}
