package app.feedback.net;

import app.sdk.core.StringDecoder;
import app.network.http.HttpClient;
import app.issues.ui.ChatSessionCallback;

public class ReportListener implements HttpClient.ResultListener {
    public final ReportBase reporter;

    public ReportListener(ReportBase report) {
        this.reporter = report;
    }

    @Override
    public void onError(int code, String msg) {
        BaseRequest.RefreshCallback listCallback = this.reporter.listCallback;
        if (listCallback != null) {
            // Stop the list's refresh and load-more indicators
            ChatSessionCallback callback = (ChatSessionCallback) listCallback;
            callback.outer.refreshLayout.finishLoadMore();
            callback.outer.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onSuccess(int code, String msg, String... headers) {
        if (this.reporter.checkResponse(msg, StringDecoder.decode("")) && this.reporter.listCallback != null) {
            ((ChatSessionCallback) this.reporter.listCallback).onResult(msg);
        }
    }
}
