package app.feedback.net;

import app.common.base.support.util.io.file.FileUtil;
import app.sdk.core.StringDecoder;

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
                if(StringDecoder.decode("")
                        .equals(FileUtil.getField(responseBody,
                                StringDecoder.decode(""))
                        )){((FeedbackPresenter) owner.listener).submit(
                        FileUtil.getField(responseBody,
                                StringDecoder.decode(""))
                );
                }else {((FeedbackPresenter) owner.listener).showError(
                        FileUtil.getField(responseBody,
                                StringDecoder.decode(""))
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

    public ResultCallback(RequestHolder requestHolder) {
        owner = requestHolder;
    }
}
