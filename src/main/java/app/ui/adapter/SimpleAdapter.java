package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import chat.items.PhotoAdapter;
import chat.items.PhotoHolder;

import java.util.List;

/**
 * Base adapter for RecyclerView
 *
 * @param <T> data item type
 */
public abstract class SimpleAdapter<T> extends RecyclerView.Adapter {
    public interface ItemClickListener<T> {
    }

    public Context context;
    public List<T> items;
    public ItemClickListener listener;

    public SimpleAdapter(Context _context, List<T> _items) {
        this.context = _context;
        this.items = _items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // the view type is used as the item layout resource id
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutResourceId) {
        return new PhotoHolder(context, parent, (PhotoAdapter) this, layoutResourceId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleHolder<T> itemHolder = (SimpleHolder<T>) holder;
        itemHolder.item = items.get(position);
        itemHolder.position = position;
        itemHolder.bindItem(itemHolder.item, position);
    }
}
