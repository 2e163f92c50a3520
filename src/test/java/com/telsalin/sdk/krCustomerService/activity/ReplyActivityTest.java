package com.telsalin.sdk.krCustomerService.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telsalin.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.feedback.net.ImageUploader;
import app.feedback.net.UploadResultHandler;
import app.feedback.ui.ReplyCallback;
import app.issues.model.IssueDetail.IssueDetailItem;

/** An issue's reply screen: its detail, replies, images, ratings and image preview. */
@RunWith(RobolectricTestRunner.class)
public class ReplyActivityTest {

    /**
     * setup() runs create, start, resume and visible, so the screen's views exist before a test
     * touches them.
     */
    private static ReplyActivity open(String issueId) {
        Intent intent = new Intent().putExtra("", issueId);
        return Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
    }

    /** A request reached BaseRequest, which its hidden URL sends to the error path. */
    private static boolean requestWentToTheErrorPath() {
        // The main looper is idled first, so requests posted to it have run before the log is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowLog keeps every entry logged so far in the test, so a check of a later request
        // clears it first.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Expected URL scheme"));
    }

    private static IssueDetailItem message(String type, String content, int id) {
        IssueDetailItem item = new IssueDetailItem();
        item.type = type;
        item.content = content;
        item.id = id;
        return item;
    }

    /** The screen after a detail answer, holding a staff text (type "") and a player image. */
    private static ReplyActivity withMessages() {
        ReplyActivity screen = open("31");
        new ReplyCallback(screen).onResult("{\"\":\"\"}");
        // The two items are added to the data after the answer, and the adapter is then told, so
        // the list shows them.
        screen.messageData.items.addAll(Arrays.asList(message("", "Which order?", 5), message("image", "content://media/3", 6)));
        screen.adapter.notifyDataSetChanged();
        return screen;
    }

    @Test
    public void withAnIssueIdTheScreenAsksForTheDetailAndWithoutOneItStops() {
        // Order matters: the log is never cleared here, so the first check sees only open(""), and
        // the second also sees open("31")'s request.
        assertNull(open("").imageButton);
        assertFalse(requestWentToTheErrorPath());
        assertNotNull(open("31").imageButton);
        assertTrue(requestWentToTheErrorPath());
    }

    @Test
    public void aDetailAnswerFillsTheContentAndEachMessageGoesLeftOrRightByItsType() {
        ReplyActivity screen = withMessages();
        assertEquals("", screen.contentView.getText().toString());
        // The count is 2, so the list holds only the two items added in withMessages.
        assertEquals(2, screen.listView.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row for each call.
        View staff = screen.adapter.getView(0, null, screen.listView);
        assertEquals("Which order?", ((TextView) staff.findViewById(R.id.left_msg_tv)).getText().toString());
        View player = screen.adapter.getView(1, null, screen.listView);
        assertEquals(View.VISIBLE, player.findViewById(R.id.right_msg_iv).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.right_msg_tv).getVisibility());
    }

    @Test
    public void sendSendsTheReplysFirstRequest() {
        ReplyActivity screen = open("31");
        // Cleared so the detail request from open("31") cannot satisfy the check.
        ShadowLog.clear();
        screen.inputContent.setText("Order 1001");
        screen.sendButton.performClick();
        assertTrue(requestWentToTheErrorPath());
    }

    @Test
    public void theImageButtonAsksForTheGalleryAndAPickedImageGoesToTheUploader() {
        ReplyActivity screen = open("31");
        screen.imageButton.performClick();
        assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
        // 2 matches the request code asked for above; {0} is PackageManager.PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(2, ReplyActivity.galleryPermissions, new int[]{0});
        assertEquals(222, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        // Cleared so only the upload started by the picked image counts; 222 matches the gallery
        // request above.
        ShadowLog.clear();
        screen.onActivityResult(222, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        assertTrue(requestWentToTheErrorPath());
    }

    @Test
    public void aTokenAnswerStartsTheUploadAndAnErrorAnswerShowsItsMessage() {
        ReplyActivity screen = open("31");
        ImageUploader uploader = new ImageUploader(screen);
        new UploadResultHandler(uploader, new ArrayList<>()).onSuccess(200, "{\"\":\"Token expired\"}");
        assertEquals("Token expired", ShadowToast.getTextOfLatestToast());
        // The first answer shows its message as a toast and starts no upload; only the second
        // answer opens the upload dialog.
        assertFalse(uploader.uploadDialog.isShowing());
        new UploadResultHandler(uploader, new ArrayList<>()).onSuccess(200, "{\"\":\"\"}");
        assertTrue(uploader.uploadDialog.isShowing());
    }

    @Test
    public void ratingAStaffAnswerSendsTheScore() {
        ReplyActivity screen = withMessages();
        View staff = screen.adapter.getView(0, null, screen.listView);
        staff.findViewById(R.id.left_rating_layout).performClick();
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cleared so only the rating's request counts: setRating fires the bar's change listener,
        // which sends the score.
        ShadowLog.clear();
        ((RatingBar) rating.findViewById(R.id.dialog_time_ratingBar)).setRating(4);
        assertTrue(requestWentToTheErrorPath());
    }

    @Test
    public void anImageMessageOpensThePreviewWhichClosesOnAClick() {
        ReplyActivity screen = withMessages();
        View player = screen.adapter.getView(1, null, screen.listView);
        player.findViewById(R.id.right_msg_iv).performClick();
        AlertDialog preview = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // A click on the large image dismisses the preview.
        preview.findViewById(R.id.large_image).performClick();
        assertFalse(preview.isShowing());
    }
}
