package app.login.ip;

import android.content.Context;

import com.telsalin.sdk.listener.IpListenner;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.common.base.support.util.io.file.FileUtil;
import app.sdk.core.StringDecoder;

public class IpCheckCallback implements Callback<ResponseBody> {
    public final IpChecker ipChecker;
    public final IpListenner listener;
    public final Context context;

    public IpCheckCallback(IpChecker ipChecker, IpListenner ipListenner, Context context) {
        this.ipChecker = ipChecker;
        listener = ipListenner;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body().string();
                boolean ret = StringDecoder.decode("").equals(FileUtil.getField(body, StringDecoder.decode("")));
                if (ret) {
                    String data = FileUtil.getField(body, StringDecoder.decode(""));
                    if (StringDecoder.decode("").equals(data)) {
                        listener.onSuccess(true);
                        return;
                    }
                }
                listener.onSuccess(false);

            } catch (IOException e) {
                e.printStackTrace();
                listener.onSuccess(false);
            }
        } else {
            listener.onSuccess(false);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (ipChecker.retryCount < 3) {
            ipChecker.retryCount++;
            ipChecker.handler.postDelayed(
                    new RetryRunnable(this),
                    // 延迟发送
                    1000);
        } else {
            listener.onSuccess(false);
        }
    }
}
