/*
 * Keeps its own copy of the rows: setItems replaces it and redraws the whole list, each subclass
 * picks the row layout and fills a row from its item, and tapping a row hands that item to
 * listener.openAppSettings. Each subclass's layout must produce an ItemRowBinding, because the
 * inflated binding is handed to the Holder as that type.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemRowBinding;

import java.util.ArrayList;
import java.util.List;

import listener.OnAppClickListener;

/**
 * Base of the app lists' adapters: one row (icon, name, details) per item from the subclass's
 * layout; a tap hands the item to the listener.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.Holder> {
    /**
     * May stay null; taps are then ignored.
     */
    public OnAppClickListener listener;
    private final List<T> items = new ArrayList<>();

    protected abstract int layout();

    protected abstract void bind(ItemRowBinding row, T item);

    /**
     * A null list leaves the adapter empty. The elements are copied, so later changes to the
     * caller's list show only after the next setItems.
     */
    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        bind(holder.row, item);
        // The listener is read when the tap happens, so one set after binding still receives taps.
        holder.row.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.openAppSettings(item);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ItemRowBinding row;

        Holder(ItemRowBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }
}
