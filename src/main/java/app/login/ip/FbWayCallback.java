package app.login.ip;

import com.telsalin.sdk.listener.GetFbWayListenner;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.common.base.support.util.io.file.FileUtil;
import app.sdk.core.StringDecoder;

public class FbWayCallback implements Callback<ResponseBody> {
    public final GetFbWayListenner listener;

    public FbWayCallback(ServiceHolder mServiceHolder, GetFbWayListenner getFbWayListenner) {
        this.listener = getFbWayListenner;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        listener.onFail(t.getMessage());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                String code = response.body().string();
                boolean ret = StringDecoder.decode("").equals(FileUtil.getField(code, StringDecoder.decode("")));

                listener.onSuccess(code);

            } catch (IOException e) {
                e.printStackTrace();
                listener.onFail(e.getMessage());
            }
        } else {
            listener.onFail(response.message());
        }
    }
}
