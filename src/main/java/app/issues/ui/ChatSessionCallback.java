package app.issues.ui;

import app.feedback.net.BaseRequest;

/**
 * The my-issues tab's page callback: it takes each page answer for the tab it belongs to.
 */
public abstract class ChatSessionCallback implements BaseRequest.RefreshCallback {
    public final IssuesFragment outer;

    public ChatSessionCallback(IssuesFragment outer) {
        this.outer = outer;
    }

    /**
     * Called with each page answer meant for the outer tab.
     */
    public abstract void onResult(Object result);
}
