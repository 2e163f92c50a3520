package app.feedback.net;

import app.sdk.core.StringDecoder;
import app.issues.ui.ChatSessionCallback;
import app.network.http.HttpClient.ResultListener;
import app.common.base.support.util.io.file.FileUtil;

public class RefreshResponseHandler implements ResultListener {
	public final RefreshRequest owner;

	public RefreshResponseHandler(RefreshRequest refreshRequest) {
		this.owner=refreshRequest;
	}

	@Override
    public void onError(int code, String msg) {
        if (owner.listCallback != null) {
            ((ChatSessionCallback)owner.listCallback).outer.refreshLayout.finishLoadMore();
            ((ChatSessionCallback)owner.listCallback).outer.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onSuccess(int code, String responseJson, String... extra) {
        if (owner.checkResponse(responseJson, StringDecoder.decode(""))) {
            String finalRet = FileUtil.getField(responseJson, StringDecoder.decode(""));
            if (owner.listCallback != null) {
                ((ChatSessionCallback)owner.listCallback).onResult(finalRet);
            }
            if (owner.callback != null) {
                owner.callback.onResult(finalRet);
            }
        }
    }
}
