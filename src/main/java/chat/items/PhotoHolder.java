package chat.items;

import app.lib.image.ImageManager;
import app.lib.image.ImageRequest;
import app.lib.image.key.CacheKey;
import app.lib.image.manager.LoaderRegistry;
import app.lib.image.version.AppVersionKeys;
import app.lib.image.version.StringKey;

import app.sdk.core.StringDecoder;
import app.sdk.core.feedback.SimpleAdapter;
import app.sdk.core.feedback.SimpleHolder;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telsalin.sdk.R;

import java.util.UUID;

public class PhotoHolder extends SimpleHolder {

    public ImageView imageView;
    public ImageView deleteView;

    @Override
    public void initViews(View convertView) {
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
    public void bind(Object item, int position) {
        if (TextUtils.isEmpty(item.toString())) {
            ImageManager manager = LoaderRegistry.instance.get(context);
            Integer resourceId = R.drawable.icon_add_photo;
            ImageRequest request = manager.forModel(Integer.class);
            Context appContext = manager.context;
            String packageName = appContext.getPackageName();
            // cache key tied to the app's version code, one per package
            CacheKey key = AppVersionKeys.keys.get(packageName);
            CacheKey signature;
            if (key == null) {
                PackageInfo info = null;
                try {
                    info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String version = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
                key = new StringKey(version);
                signature = AppVersionKeys.keys.putIfAbsent(packageName, key);
                if (signature == null) {
                    signature = key;
                }
            } else {
                signature = key;
            }
            request.signature = signature;
            request.model = resourceId;
            request.modelSet = true;
            request.into(imageView);
            deleteView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
            if (item.toString().contains(StringDecoder.decode(""))) {
                ImageManager manager = LoaderRegistry.instance.get(context);
                Uri uri = Uri.parse((String) item);
                ImageRequest request = manager.forModel(Uri.class);
                request.model = uri;
                request.modelSet = true;
                request.into(imageView);
            } else {
                imageView.setImageURI(Uri.parse((String) item));
            }

        }
    }


    public PhotoHolder(Context context, ViewGroup parent, SimpleAdapter adapter, int position) {
        super(context, parent, adapter, R.layout.recycler_item_add_photo);
    }

}
