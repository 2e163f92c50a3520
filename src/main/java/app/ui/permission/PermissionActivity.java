package app.ui.permission;

import app.sdk.core.StringDecoder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class PermissionActivity extends AppCompatActivity {

    public interface PermissionCallback {
        void onPermissionResult(int taskId, int status);
    }

    public Handler handler = new Handler(Looper.getMainLooper());
    public ProgressDialog progressDialog;
    public PermissionCallback permissionCallback;
    public int requestCode = -1;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public void requestPermissions(PermissionCallback callback, final int request_code, final String[] permissions) {
        permissionCallback = callback;
        requestCode = request_code;

        if (Build.VERSION.SDK_INT < 23) {
            callback.onPermissionResult(request_code, 0);
        } else {
            ActivityCompat.requestPermissions(this, permissions, request_code);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog=new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    // callback for api >= 23
    @Override
    public void onRequestPermissionsResult(int request_code, String[] permissions, int[] grantResults) {
        if (requestCode == request_code) {
            int result = 1;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                result = 0;
            }
            if (permissionCallback == null)
                return;
            permissionCallback.onPermissionResult(request_code, result);

        } else
            super.onRequestPermissionsResult(request_code, permissions, grantResults);
    }

    public void showToast(Context activityDelegate,final String message){
        Toast.makeText(activityDelegate, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && !progressDialog.isShowing() && !PermissionActivity.this.isFinishing())
                    progressDialog.show();
            }
        });
    }

    public void dismissProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }
}
