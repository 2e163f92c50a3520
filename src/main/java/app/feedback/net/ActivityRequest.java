package app.feedback.net;

import android.app.Activity;

public class ActivityRequest extends BaseRequest {
    public ActivityRequest(Activity activity) {
        super(activity);
    }
}
