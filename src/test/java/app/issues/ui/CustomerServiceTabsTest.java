package app.issues.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telsalin.sdk.R;
import com.telsalin.sdk.krCustomerService.activity.CustomerServiceActivity;
import com.telsalin.sdk.krCustomerService.activity.ReplyActivity;
import com.telsalin.sdk.krCustomerService.view.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.issues.model.IssueOption;
import app.model.Constants;
import app.ui.permission.PermissionActivity;
import chat.items.FragmentListAdapter;

/**
 * The customer-service tabs. CustomerServiceActivity itself stops at its tab colours, which are
 * hidden (Color.parseColor("")), so its tabs are tried here in a PermissionActivity of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTabsTest {
    private PermissionActivity host;

    @Before
    public void setUp() {
        // Constants.gameId is a static shared by every test, so it is set before the host is
        // built.
        Constants.gameId = "g1";
        host = Robolectric.buildActivity(PermissionActivity.class).setup().get();
    }

    private <T extends Fragment> T show(T fragment) {
        // commitNow adds the fragment synchronously, so its views exist when the test touches
        // them. The idle runs anything posted during creation.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The first request of a send reached BaseRequest, which its hidden URL sends to the error path. */
    private static boolean requestWentToTheErrorPath() {
        // OkHttp gives this message when a URL can't be parsed. Tests that check it clear or start
        // with a fresh log, so an earlier request can't match.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Expected URL scheme"));
    }

    @Test
    public void theActivityStopsAtItsHiddenTabColours() {
        // Building the real activity must throw. If it stops throwing, this assert fails.
        assertThrows(StringIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(CustomerServiceActivity.class).setup());
    }

    @Test
    public void aTabClickMovesThePagerAndAPageSwipeMovesTheTab() {
        host.setContentView(R.layout.customer_service_activity);
        SlidingTabLayout tabs = host.findViewById(R.id.customer_service_stl);
        ViewPager pager = host.findViewById(R.id.customer_service_vp);
        // Three blank pages, one for each of the three titles below.
        pager.setAdapter(new FragmentListAdapter(host.getSupportFragmentManager(),
                Arrays.asList(new Fragment(), new Fragment(), new Fragment())));
        // Page 1 is current before updateTabs, so tab 1 starts in the selected colour.
        pager.setCurrentItem(1);
        tabs.setTextSelectColor(Color.RED);
        tabs.setTextUnselectColor(Color.GRAY);
        // viewPager is what a tab click moves. Registering the tabs as the page listener is what
        // lets a swipe recolour them.
        tabs.viewPager = pager;
        tabs.titles = new ArrayList<>(Arrays.asList("FAQ", "Submit", "Mine"));
        pager.addOnPageChangeListener(tabs);
        // Builds one TextView per title in tabsContainer, so there are 3 children.
        tabs.updateTabs();
        assertEquals(3, tabs.tabsContainer.getChildCount());
        assertEquals(Color.RED, ((TextView) tabs.tabsContainer.getChildAt(1)).getCurrentTextColor());

        tabs.tabsContainer.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // onPageSelected turns tab 0 red and puts tab 2, selected by the click, back to grey.
        pager.setCurrentItem(0);
        assertEquals(Color.RED, ((TextView) tabs.tabsContainer.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) tabs.tabsContainer.getChildAt(2)).getCurrentTextColor());
    }

    @Test
    public void submitWithoutATypeShowsTheToastAndSendsNothing() {
        SubmitIssueFragment submit = show(new SubmitIssueFragment());
        submit.contentInput.setText("The shop took my gems");
        submit.submitButton.performClick();
        // One toast and no request log: the missing type stops the submit before anything is sent.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(!requestWentToTheErrorPath());
    }

    @Test
    public void submitWithATypeAndTextSendsItsFirstRequest() {
        SubmitIssueFragment submit = show(new SubmitIssueFragment());
        // typeNames and the IssueTypeItem array line up by index. onClick(null, 0) picks the first
        // entry, as the type dialog would.
        submit.typeNames = new CharSequence[]{"Payment"};
        new TypeSelectListener(submit, new app.issues.model.IssuePage.IssueTypeItem[]{new app.issues.model.IssuePage.IssueTypeItem()})
                .onClick(null, 0);
        assertEquals("Payment", submit.typeText.getText().toString());
        submit.contentInput.setText("The shop took my gems");
        submit.submitButton.performClick();
        // The submit's request runs here and ends on the logged URL error.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(requestWentToTheErrorPath());
    }

    @Test
    public void aPickedImageTakesThePhotoCellThatWasClicked() {
        SubmitIssueFragment submit = show(new SubmitIssueFragment());
        // The RecyclerView needs a measure and a layout before findViewHolderForAdapterPosition
        // returns a holder.
        submit.imageList.measure(0, 0);
        submit.imageList.layout(0, 0, 300, 300);
        submit.imageList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, submit.imageIndex);
        Uri image = Uri.parse("content://media/external/images/media/5");
        // The picked Uri takes cell 0, the one clicked, in both lists.
        submit.onActivityResult(222, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(Collections.singletonList(image.toString()), submit.imagePaths);
        assertEquals(Collections.singletonList(image.toString()), submit.uploadedPaths);
    }

    @Test
    public void anIssueOpensItsReplyScreenAndItsDeleteAsksFirst() {
        IssuesFragment issues = show(new IssuesFragment());
        IssueOption issue = new IssueOption();
        issue.id = "31";
        issue.label = "Gems missing";
        // Replacing items directly skips any network load. getView builds row 0 from this list.
        issues.adapter.items = new ArrayList<>(Collections.singletonList(issue));
        ListView list = issues.listView;
        View item = issues.adapter.getView(0, null, list);
        assertEquals("Gems missing", ((TextView) item.findViewById(R.id.content_tv)).getText().toString());

        item.performClick();
        Intent reply = shadowOf(host).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), reply.getComponent().getClassName());
        // The reply screen receives the issue id, "31", as an extra.
        assertEquals("31", reply.getStringExtra(""));

        // The log is cleared so that the error found next can only come from the delete.
        ShadowLog.clear();
        item.findViewById(R.id.delete_iv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button sends the delete request.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(requestWentToTheErrorPath());
    }
}
