package app.feedback.net;

import android.app.Activity;

public class ReportBase extends BaseRequest {
    public ReportBase(Activity activity) {
        super(activity);
    }
}
