package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.permission.PermissionActivity;
import app.issues.ui.ImagePickCallback;
import app.issues.ui.IssuePageCallback;
import app.issues.ui.SubmitIssueFragment;
import app.issues.ui.OwnerRef;
import app.feedback.net.ProfileRequest;

public abstract class SimpleHolder<T> extends RecyclerView.ViewHolder {
    public Context context;
    public SimpleAdapter<T> adapter;
    public int position;
    public T item;

    public SimpleHolder(Context context, ViewGroup parent, SimpleAdapter adapter, int layoutResourceId) {
        super(createItemView(context, layoutResourceId, parent));
        this.context = context;
        this.adapter = adapter;
        bindView(this.itemView);
        itemView.setOnClickListener(clickListener);
    }

    public static View createItemView(Context context, int resId, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(resId, parent, false);
        return v;
    }

    public abstract void bindView(View itemView);

    public abstract void bindItem(T item, int position);

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View itemView = SimpleHolder.this.itemView;
            int position = SimpleHolder.this.position;
            T item = SimpleHolder.this.item;
            SimpleAdapter.ItemClickListener<T> listener = SimpleHolder.this.adapter.listener;
            if (listener != null) {
                OwnerRef ref = (OwnerRef) listener;
                SubmitIssueFragment fragment=ref.owner;
                fragment.imageIndex=position;
                SubmitIssueFragment.setHasImage(fragment,TextUtils.isEmpty(item.toString()));
                if (fragment.typeId==-1)
                    new ProfileRequest(ref.owner.getActivity()).loadProfile().callback = new IssuePageCallback(ref);
                else{
                    PermissionActivity delegate=(PermissionActivity)fragment.getActivity();
                    delegate.requestPermissions(new ImagePickCallback(fragment), 2, SubmitIssueFragment.galleryPermissions);
                }
            }
        }
    };
}
