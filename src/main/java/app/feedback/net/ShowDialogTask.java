package app.feedback.net;

public class ShowDialogTask implements Runnable {
    public final BaseRequest request;

    public ShowDialogTask(BaseRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.progressDialog != null && !request.progressDialog.isShowing() && request.activity != null && !request.activity.isFinishing()) {
            request.progressDialog.show();
        }
    }
}
