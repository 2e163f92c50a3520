package app.feedback.net;

import android.app.Activity;

public class ActivityRequest extends BaseRequest {

    public Activity activity2;
    public ActivityRequest(Activity activity) {
        super(activity);
        this.activity2=activity;
    }
}
