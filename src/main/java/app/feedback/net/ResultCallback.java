package app.feedback.net;

import a.a.a.a.a.h.f.a_2;
import a.sdk.core.StringDecrypter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultCallback implements Callback<ResponseBody> {
    public final RequestHolder owner;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                String responseBody = response.body().string();
                if(StringDecrypter.decrypt("")
                        .equals(a_2.b(responseBody,
                                StringDecrypter.decrypt(""))
                        )){((FeedbackPresenter) owner.listener).submit(
                        a_2.b(responseBody,
                                StringDecrypter.decrypt(""))
                );
                }else {((FeedbackPresenter) owner.listener).showError(
                        a_2.b(responseBody,
                                StringDecrypter.decrypt(""))
                );
                }
            } catch (IOException e) {
                e.printStackTrace();
                ((FeedbackPresenter) owner.listener).showError(e.getMessage());
            }
        } else {
            ((FeedbackPresenter) owner.listener).showError(response.message());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ((FeedbackPresenter) owner.listener).showError(t.getMessage());
    }

    public ResultCallback(RequestHolder DataHolder) {
        owner = DataHolder;
    }
}
