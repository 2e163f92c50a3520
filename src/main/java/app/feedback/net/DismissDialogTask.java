package app.feedback.net;

public class DismissDialogTask implements Runnable {
    public final BaseRequest request;

    public DismissDialogTask(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.progressDialog != null && request.progressDialog.isShowing()) {
            request.progressDialog.dismiss();
            request.progressDialog = null;
        }
    }
}
