package app.feedback.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.telsalin.sdk.app.SPApp;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.StringDecoder;
import app.network.http.FailureNotifier;
import app.network.http.HttpClient;
import app.network.http.RequestConfig;
import app.network.http.ResponseCallback;
import app.common.base.support.util.io.file.FileUtil;

public abstract class BaseRequest {
    
    private static final String TAG = StringDecoder.decode("");

    public Activity activity;
    public Handler handler;
    public Callback callback;
    public RefreshCallback listCallback;
    
    public ProgressDialog progressDialog;

    public interface Callback<T> {
        void onResult(T data);
    }
    public interface RefreshCallback<T>{
    }

    public BaseRequest(Activity activity) {
        this.handler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        initDialog();
    }

    public void initDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
    }

    public void send(RequestConfig config, HttpClient.ResultListener listener) {
        if (config.showProgress) {
            handler.post(new ShowDialogTask(this));
        }

        HttpClient client;
        synchronized (HttpClient.class) {
            if (HttpClient.instance == null) {
                HttpClient.instance = new HttpClient();
            }
            client = HttpClient.instance;
        }

        HttpClient.ResultListener wrapper = new HttpClient.ResultListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, StringDecoder.decode("") + message);
                if (config.showProgress) {
                    handler.post(new DismissDialogTask(BaseRequest.this));
                }
                listener.onError(code, message);
            }

            @Override
            public void onSuccess(int code, String response, String... meta) {
                Log.e(TAG, StringDecoder.decode("") + response);
                handler.post(new DismissDialogTask(BaseRequest.this));
                listener.onSuccess(code, response, meta);
            }
        };

        Map<String, String> headers = config.headers != null ? config.headers : new HashMap<>();

        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String value = entry.getValue();
            builder.add(entry.getKey(), value != null ? value : "");
        }
        FormBody body = builder.build();
        
        try {
            Request request = new Request.Builder()
              .url(config.url)
              .post(body)
              .build();
            
            HttpClient.buildUrl(config.url, headers);
            Call call = HttpClient.httpClient.newCall(request);
            call.enqueue(new ResponseCallback(client, wrapper, config));
            
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            String errMsg = e.getMessage();
            int currentRetry = config.retryCount;
            FailureNotifier notifier = new FailureNotifier(client, wrapper, currentRetry, errMsg);
            client.mainHandler.post(notifier);
        }
    }

    public void handleResponse(String response, String expectedCode) {
        String code = FileUtil.getField(response, StringDecoder.decode(""));
        if (expectedCode.equals(code)) {
            String msg = null;
            try {
                JSONObject obj = new JSONObject(response);
                msg = obj.get(StringDecoder.decode("")).toString();
            } catch (JSONException e) {}
            
            TextUtils.isEmpty(msg);
            if (callback != null) {
                callback.onResult(response);
            }
        } else {
            showError(response);
        }
    }

    public final void showError(String response) {
        String msg = null;
        try {
            msg = new JSONObject(response).get(StringDecoder.decode("")).toString();
        } catch (JSONException e) {
        }
        Toast toast = !TextUtils.isEmpty(msg) ? Toast.makeText(SPApp.getApplicationInstance().getApplicationContext(), msg.toString(), Toast.LENGTH_SHORT) : Toast.makeText(SPApp.getApplicationInstance().getApplicationContext(), response, Toast.LENGTH_SHORT);
        toast.show();
    }
    public boolean checkResponse(String response, String expectedCode) {
        String code = FileUtil.getField(response, StringDecoder.decode(""));
        if (expectedCode.equals(code)) {
            String msg = null;
            try {
                JSONObject obj = new JSONObject(response);
                msg = obj.get(StringDecoder.decode("")).toString();
            } catch (JSONException e) {}
            
            TextUtils.isEmpty(msg);
            return true;
        } else {
            showError(response);
            return false;
        }
    }
}
