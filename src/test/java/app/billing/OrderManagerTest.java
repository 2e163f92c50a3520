package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dorneren.ml.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.common.base.support.util.io.file.FileUtil;
import app.model.OrderState;

/** The order cache in the app's files folder, and the purchases restored after login. */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerTest {
    private MainActivity activity;
    private String cache;

    @Before
    public void setUp() {
        // A real activity gives placeOrder and the billing manager a context.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // the cache's folder names are hidden (""), so the orders lie in files/<package>
        cache = new File(app.getFilesDir(), app.getPackageName()).getPath();
        // Static order and billing state is reset, so each test starts with no order id, no
        // manager and no owned purchases.
        OrderState.orderId = "";
        BillingManager.instance = null;
        BillingClient.owned.clear();
    }

    @Test
    public void placeOrderCachesTheOrderOnlyWhenAnOrderIdIsSet() {
        // placeOrder throws in both calls; the test checks only what it cached before throwing.
        assertThrows(IllegalArgumentException.class, () -> new OrderManager(null).placeOrder(activity, "gem_10", "u1", "{}", "sig"));
        assertFalse(new File(cache).exists());
        OrderState.orderId = "o1";
        assertThrows(IllegalArgumentException.class, () -> new OrderManager(null).placeOrder(activity, "gem_10", "u1", "{}", "sig"));
        // The order's file is named after its order id.
        assertTrue(new File(cache, "o1").exists());
    }

    @Test
    public void loadOrderCountsTheTriesAndDropsTheOrderAfterMoreThanThree() throws Exception {
        // The try count starts at 2; each load adds one and saves the new count.
        FileUtil.write(cache, "o2", "{\"\":\"2\"}");
        OrderManager manager = new OrderManager(null);
        assertEquals("3", manager.loadOrder("o2").get(""));
        assertEquals("{\"\":\"3\"}", FileUtil.read(cache, "o2"));
        assertEquals("4", manager.loadOrder("o2").get(""));
        // A third load would make the count 5, so it returns null and removes the order's file.
        assertNull(manager.loadOrder("o2"));
        assertFalse(new File(cache, "o2").exists());
    }

    @Test
    public void retryPendingOrdersRetriesEachCachedOrder() throws Exception {
        // With no cached orders, a retry does nothing and throws nothing.
        new OrderManager(null).retryPendingOrders();
        FileUtil.write(cache, "o3", "{\"\":\"0\"}");
        new OrderManager(null).retryPendingOrders();
        // Each retry counts as one try, raising the saved count from 0 to 1.
        assertEquals("{\"\":\"1\"}", FileUtil.read(cache, "o3"));
    }

    @Test
    public void restorePurchasesReportsOwnedPurchasesAndWithNoneDoesNothing() throws Exception {
        BillingManager.getInstance(activity).restorePurchases();
        // The main looper is drained so any work posted by restore runs before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        BillingClient.owned.add(new Purchase("{\"purchaseToken\":\"t9\"}", "sig"));
        // setReceipt's server address is hidden: Retrofit refuses it
        assertThrows(IllegalArgumentException.class, () -> BillingManager.getInstance(activity).restorePurchases());
    }
}
