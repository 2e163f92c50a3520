package app.feedback.net;

import android.app.Activity;

public class TaskRequest extends BaseRequest {
    public TaskRequest(Activity activity) {
        super(activity);
        
    }
}
