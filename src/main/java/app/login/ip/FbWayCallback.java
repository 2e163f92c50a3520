package app.login.ip;

import com.telsalin.sdk.listener.GetFbWayListenner;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
                String body = response.body().string();
                listener.onSuccess(body);

            } catch (IOException e) {
                e.printStackTrace();
                listener.onFail(e.getMessage());
            }
        } else {
            listener.onFail(response.message());
        }
    }
}
