package app.feedback.net;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHolder<T> {
    public T item;
    public Context context;
    public ListAdapter<T> adapter;
    public View itemView;
    public ViewGroup parent;

    public ViewHolder(Context context, ViewGroup parent, ListAdapter<T> adapter, int viewType, T item) {
        this.context = context;
        this.parent = parent;
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Implemented by subclasses to create the item view.
     */
    public abstract View createView(Context context, ViewGroup parent);

    /**
     * Implemented by subclasses to bind data.
     */
    public abstract void bind(T item, int position);
}
