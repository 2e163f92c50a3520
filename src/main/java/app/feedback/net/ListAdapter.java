package app.feedback.net;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListAdapter<T> extends BaseAdapter {
    public List<T> items;
    public Context context;

    public ListAdapter(Context mContext, List<T> items) {
        this.context = mContext;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T data = items.get(position);
        ViewHolder holder;

        if (convertView == null) {
            int type = getItemViewType(position);
            holder = createViewHolder(context, parent, data, position, type);

            // Inflate via logic in ViewHolder
            LayoutInflater.from(holder.context);
            holder.itemView = holder.createView(holder.context, holder.parent);
            holder.itemView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.item = data;
        // Data binding
        holder.bind(data, position);

        return holder.itemView;
    }

    /**
     * Factory method to create specific ViewHolder.
     */
    public abstract ViewHolder<T> createViewHolder(Context context, ViewGroup parent, T data, int position, int i);
}
