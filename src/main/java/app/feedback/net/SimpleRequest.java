package app.feedback.net;

import android.app.Activity;

public class SimpleRequest extends BaseRequest {
    public SimpleRequest(Activity activity) {
        super(activity);
        
    }
}
