package chat.items;

import com.bumptech.glide.Glide;

import app.sdk.core.StringDecoder;
import app.ui.adapter.SimpleAdapter;
import app.ui.adapter.SimpleHolder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telsalin.sdk.R;

public class PhotoHolder extends SimpleHolder {

    public ImageView imageView;
    public ImageView deleteView;

    @Override
    public void bindView(View convertView) {
        imageView = (ImageView) convertView.findViewById(R.id.iv);
        deleteView = (ImageView) convertView.findViewById(R.id.del_iv);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleHolder holder = PhotoHolder.this;
                SimpleAdapter adapter = holder.adapter;
                Object item = holder.item;
                adapter.items.remove(item);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void bindItem(Object item, int position) {
        if (TextUtils.isEmpty(item.toString())) {
            Glide.with(context).load(R.drawable.icon_add_photo).into(imageView);
            deleteView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
            if (item.toString().contains(StringDecoder.decode(""))) {
                Glide.with(context).load(Uri.parse((String) item)).into(imageView);
            } else {
                imageView.setImageURI(Uri.parse((String) item));
            }

        }
    }


    public PhotoHolder(Context context, ViewGroup parent, SimpleAdapter adapter, int position) {
        super(context, parent, adapter, R.layout.recycler_item_add_photo);
    }

}
