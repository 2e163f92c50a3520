package app.issues.ui;

import app.sdk.core.StringDecoder;
import app.ui.permission.PermissionActivity;

import android.content.Intent;
import android.provider.MediaStore;

public class ImagePickCallback implements PermissionActivity.PermissionCallback {


    public final SubmitIssueFragment fragment;

    public ImagePickCallback(SubmitIssueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionResult(int requestCode, int resultCode) {
        if (requestCode == 2 && resultCode == 0) {
            Intent intent = new Intent(StringDecoder.decode(""), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType(StringDecoder.decode(""));
            String[] imageFormats = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
            intent.putExtra(StringDecoder.decode(""), imageFormats);
            this.fragment.startActivityForResult(intent, 222);
        }
    }
}
