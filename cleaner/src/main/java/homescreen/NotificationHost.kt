package homescreen

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressCardBinding

/** The row holder of one home card (item_widget). */
class NotificationHost(val binding: ProgressCardBinding) : RecyclerView.ViewHolder(binding.root)
