package app.storage.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHeaderBinding

/** Row of item_memory: one storage category. */
class StorageHolder(val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root)
