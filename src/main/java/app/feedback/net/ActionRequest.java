package app.feedback.net;

import android.app.Activity;

public class ActionRequest extends BaseRequest {
    public ActionRequest(Activity activity) {
        super(activity);
        
    }
}
