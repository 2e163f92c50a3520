/*
 * Dialog button handler that ends an activity. Whichever button is pressed, onClick finishes the
 * activity held in the stored BillingCallback's activity field.
 */
package app.pay.view.handler;

import android.content.DialogInterface;

import com.telsalin.sdk.pay.view.XQBControlActivity;

public class FinishClickListener implements DialogInterface.OnClickListener {
    public final XQBControlActivity.BillingCallback activity;

    public FinishClickListener(XQBControlActivity.BillingCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // closes the enclosing XQBControlActivity
        activity.activity.finish();
    }
}
