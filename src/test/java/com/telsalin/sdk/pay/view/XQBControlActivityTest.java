package com.telsalin.sdk.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dorneren.ml.MainActivity;
import com.telsalin.sdk.api.SDKPayInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingManager;
import app.model.OrderState;

/** SP_Recharge_Pay's pay screen, run through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XQBControlActivityTest {
    private static final String PAY = "{\"cmd\":\"SP_Recharge_Pay\",\"itemId\":\"gem_10\",\"roleId\":\"r1\",\"itemName\":\"Gems\","
            + "\"itemDesc\":\"10 gems\",\"serverCode\":\"s1\",\"param\":\"o1\"}";
    private MainActivity main;

    @Before
    public void setUp() {
        // These are static and outlive a test, so each test starts again with no billing manager
        // and no owned purchase.
        OrderState.payInProgress = true;
        BillingManager.instance = null;
        BillingClient.owned.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent pay() throws Exception {
        MainActivity.UnityCallAndroid(PAY);
        // Null when nothing was started; the repeat check relies on this.
        return shadowOf(main).getNextStartedActivity();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void spRechargePayOpensThePayScreenAndTurnsBackARepeatWithinTenSeconds() throws Exception {
        Intent intent = pay();
        assertEquals(XQBControlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("gem_10", ((SDKPayInfo) intent.getExtras().getParcelable("")).getItemCode());
        // A second request within ten seconds starts no screen and shows one toast.
        assertNull(pay());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void thePurchaseFlowEndsUnpaidInTheErrorDialogWhoseButtonClosesTheScreen() throws Exception {
        XQBControlActivity screen = Robolectric.buildActivity(XQBControlActivity.class, pay()).setup().get();
        // Idled so the connection, product details and the cancelled flow, all posted to the main
        // looper, have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog().isShowing());
        assertEquals("", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPaidPurchaseIsConsumedAndHandedToOrderManager() throws Exception {
        // Set before pay(), so the screen's purchase flow ends paid with token t1.
        BillingClient.payNextFlow(new Purchase("{\"purchaseToken\":\"t1\",\"productId\":\"gem_10\"}", "sig"));
        Intent intent = pay();
        // OrderManager's server address is hidden: Retrofit refuses it
        assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(XQBControlActivity.class, intent).setup());
        // Empty because the consume found token t1 and removed that purchase.
        assertTrue(BillingClient.owned.isEmpty());
        assertEquals("gem_10", OrderState.productId);
    }

    @Test
    public void onPayFinishedTellsTheGamesPayListenerOrShowsTheMessage() throws Exception {
        Intent intent = pay();
        XQBControlActivity screen = Robolectric.buildActivity(XQBControlActivity.class, intent).setup().get();
        // A failure puts its message in the dialog; a success reaches the game's pay listener and
        // closes the screen.
        screen.onPayFinished(false, null, "declined");
        assertEquals("declined", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        screen.onPayFinished(true, null, null);
        assertTrue(ShadowLog.getLogsForTag(MainActivity.TAG).stream().anyMatch(l -> l.msg.equals("SP Platform Recharge Pay Success!!!")));
        assertTrue(screen.isFinishing());
    }
}
