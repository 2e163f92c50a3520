package app.feedback.ui;

import android.content.Intent;
import android.provider.MediaStore;

import app.sdk.core.StringDecoder;
import app.ui.permission.PermissionActivity.PermissionCallback;

import com.telsalin.sdk.krCustomerService.activity.ReplyActivity;

public class GalleryPermissionCallback implements PermissionCallback {
    public final ReplyActivity activity;

    public GalleryPermissionCallback(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(int requestCode, int permission) {
        if (requestCode == 2 && permission == 0) {
            Intent i = new Intent(StringDecoder.decode(""), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType(StringDecoder.decode(""));
            String[] mimeTypes = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
            i.putExtra(StringDecoder.decode(""), mimeTypes);
            this.activity.startActivityForResult(i, 222);
        }
    }
}
