/*
 * RecyclerView adapter that shows each WidgetItem of the given list as a progress card.
 * onCreateViewHolder inflates item_widget through data binding and wraps it in a NotificationHost.
 * onBindViewHolder fills the title, subtitle and action text and wires the action button to the
 * listener. It then shows or hides the progress bar, status layout and details layout according to
 * the item's section. The adapter reads the list it was given directly, so that list's size and
 * order drive both the count and the binding.
 */
package homescreen

import com.ixrerex.solarcleaner.R
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.applock.ClickDispatcher
import app.splash.WhenMappings
import app.databinding.ProgressCardBinding as HomeItemBinding
import app.model.WidgetItem

public class HomeAdapter(val items: ArrayList<WidgetItem>, val listener: (Any?) -> Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    public override fun getItemCount(): Int {
        return this.items.size
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates NotificationHost holders.
        val viewHolder = holder as NotificationHost
        val item = items.get(position)
        val listener = listener
        val binding: HomeItemBinding = viewHolder.binding
        binding.titleText.setText(item.title)
        binding.subtitleText.setText(item.subtitle)
        binding.actionButton.setText(item.action)
        val value: AppCompatButton = binding.actionButton
        // A new dispatcher is attached on every bind, so a recycled button reports the item now at
        // this position.
        value.setOnClickListener(ClickDispatcher(1, listener, item))
        // section must be non-null. Its ordinal is mapped through WhenMappings to a case number,
        // and a number outside 1 to 4 leaves the visibilities as the previous bind on this view
        // left them.
        when (WhenMappings.`$EnumSwitchMapping$0`[item.section!!.ordinal]) {
            // Cases 1 and 3 show the progress bar with the item's progress and text and hide both
            // other layouts.
            1 -> {
                binding.progressBar.setVisibility(View.VISIBLE)
                binding.statusLayout.setVisibility(View.GONE)
                binding.detailsLayout.setVisibility(View.GONE)
                val value2: ProgressBar = binding.progressBar
                value2.setProgress(item.progress)
                val value3: TextView = binding.progressLabel
                value3.setText(item.progressText)
            }

            // The bar stays visible but is reset to zero and its label is cleared, so stale values
            // from a recycled view do not show. The text goes to the details layout instead.
            2 -> {
                binding.progressBar.setVisibility(View.VISIBLE)
                binding.progressBar.setProgress(0)
                binding.progressLabel.setText("")
                binding.statusLayout.setVisibility(View.GONE)
                binding.detailsLayout.setVisibility(View.VISIBLE)
                binding.detailsText.setText(item.progressText)
            }

            3 -> {
                binding.progressBar.setVisibility(View.VISIBLE)
                binding.statusLayout.setVisibility(View.GONE)
                binding.detailsLayout.setVisibility(View.GONE)
                val value4: ProgressBar = binding.progressBar
                value4.setProgress(item.progress)
                val value5: TextView = binding.progressLabel
                value5.setText(item.progressText)
            }

            // Status card: the progress bar is hidden but keeps its space, and only progress
            // exactly 100 counts as on; for example, 99 shows the off view.
            4 -> {
                binding.statusLayout.setVisibility(View.VISIBLE)
                binding.detailsLayout.setVisibility(View.GONE)
                binding.progressBar.setVisibility(View.INVISIBLE)
                binding.progressBar.setProgress(0)
                binding.progressLabel.setText("")
                if (item.progress == 100) {
                    binding.statusOnView.setVisibility(View.VISIBLE)
                    binding.statusOffView.setVisibility(View.GONE)
                } else {
                    binding.statusOnView.setVisibility(View.GONE)
                    binding.statusOffView.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.getContext())
        // attachToParent is false because RecyclerView adds the item view itself.
        return NotificationHost(DataBindingUtil.inflate<HomeItemBinding?>(from, R.layout.item_widget, parent, false, DataBindingUtil.getDefaultComponent()) as HomeItemBinding)
    }
}
