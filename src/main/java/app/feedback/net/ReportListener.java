package app.feedback.net;

import app.sdk.core.StringDecoder;
import app.network.http.HttpClient;
import app.sdk.core.feedback.issues.IssueListPage;

public class ReportListener implements HttpClient.ResultListener {
    public final ReportBase reporter;

    public ReportListener(ReportBase report) {
        this.reporter = report;
    }

    @Override
    public void onError(int code, String msg) {
        BaseRequest.ListCallback listCallback = this.reporter.listCallback;
        if (listCallback != null) {
            // Stop the list's refresh and load-more indicators
            IssueListPage.ChatSessionCallback callback = (IssueListPage.ChatSessionCallback) listCallback;
            callback.owner.refreshLayout.finishLoadMore();
            callback.owner.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onSuccess(int code, String msg, String... headers) {
        if (this.reporter.checkResponse(msg, StringDecoder.decode("")) && this.reporter.listCallback != null) {
            ((IssueListPage.ChatSessionCallback) this.reporter.listCallback).onResult(msg);
        }
    }
}
