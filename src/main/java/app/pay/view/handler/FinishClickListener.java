package app.pay.view.handler;

import android.content.DialogInterface;

import com.telsalin.sdk.pay.view.XQBControlActivity;

public class FinishClickListener implements DialogInterface.OnClickListener {
    public final XQBControlActivity.ControlHandler activity;

    public FinishClickListener(XQBControlActivity.ControlHandler activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // closes the enclosing XQBControlActivity
        activity.outer.finish();
    }
}
