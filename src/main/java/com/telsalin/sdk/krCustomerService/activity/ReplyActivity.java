/*
 * Shows one issue's conversation and lets the user add text or image replies. onCreate reads the
 * issue id from the launching Intent and binds the views. It then chains a RefreshRequest to an
 * UploadCallback, and the ActionRequest's result goes to ReplyCallback. The send button posts the
 * typed text through a ContactReporter. A picked image is first uploaded with ImageUploader, and
 * the returned JSON array is posted the same way. After each post succeeds, a new IssueDetailItem
 * is appended to messageData.items and the list scrolls to it, so messageData and adapter must
 * already be set by then.
 */
package com.telsalin.sdk.krCustomerService.activity;

import app.sdk.core.StringDecoder;
import app.ui.permission.PermissionActivity;
import chat.items.MessageAdapter;
import app.feedback.ui.GalleryPermissionCallback;
import app.feedback.ui.ReplyCallback;
import app.issues.model.IssueDetail;
import app.feedback.net.ActionRequest;
import app.feedback.net.ActivityRequest;
import app.feedback.net.BaseRequest;
import app.feedback.net.UploadCallback;
import app.feedback.net.ImageUploader;
import app.feedback.net.ContactReporter;
import app.feedback.net.RefreshRequest;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telsalin.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ReplyActivity extends PermissionActivity implements View.OnClickListener {
    /**
     * Used as the permission set when the image button is pressed, with request code 2.
     */
    public static String[] galleryPermissions = {StringDecoder.decode(""),
            StringDecoder.decode("")};
    private List<Uri> uriList = new ArrayList<>();
    private List<String> dataList = new ArrayList<>();
    public View backView;
    public Button imageButton;
    public Button sendButton;
    public Button sendLabelButton;
    public ListView listView;
    public TextView contentTypeView;
    public TextView contentView;
    public EditText inputContent;
    public String replyId;
    public IssueDetail messageData;
    public MessageAdapter adapter;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.reply_activity);

        replyId = getIntent().getStringExtra(StringDecoder.decode(""));
        // Without an id the screen stays as laid out: no views are bound, no listeners are set and
        // no request is made.
        if (TextUtils.isEmpty(replyId)) {
            return;
        }
        imageButton = findViewById(R.id.image);
        imageButton.setOnClickListener(this);
        listView = findViewById(R.id.recycler_view);
        contentTypeView = findViewById(R.id.reply_content_type);
        contentView = findViewById(R.id.reply_content);
        inputContent = findViewById(R.id.input_content_et);
        backView = findViewById(R.id.back);
        sendLabelButton = findViewById(R.id.send_button);
        backView.setOnClickListener(this);
        sendButton = findViewById(R.id.send_button);
        sendButton.setOnClickListener(this);
        sendLabelButton.setText(StringDecoder.decode(""));
        ActionRequest actionRequester = new ActionRequest(this);
        // UploadCallback gets the ActionRequest and replyId, which ties the refresh to this issue.
        new RefreshRequest(actionRequester.activity).loadList().callback = new UploadCallback(actionRequester, replyId);
        actionRequester.callback = new ReplyCallback(this);
    }

    @Override
    public void onClick(View view) {
        if (view == imageButton) {
            // Request code 2 with GalleryPermissionCallback; onRequestPermissionsResult here only
            // defers to the superclass.
            requestPermissions(new GalleryPermissionCallback(this), 2, galleryPermissions);
        } else if (view == listView
                || view == contentTypeView
                || view == contentView
                || view == inputContent) {
        } else if (view == backView) {
            finish();
        } else if (view == sendButton) {//提交
            ActivityRequest requester = new ActivityRequest(this);
            // text is captured at tap time; the result callback later compares the field against
            // it.
            String text = inputContent.getText().toString();
            new RefreshRequest(requester.activity).loadList().callback = new ContactReporter(requester, text, replyId);
            requester.callback = new BaseRequest.Callback() {
                @Override
                public void onResult(Object arg0) {
                    IssueDetail.IssueDetailItem item = new IssueDetail.IssueDetailItem();
                    item.type = StringDecoder.decode("");
                    item.content = text;
                    // The input is cleared only if the user has not typed since sending, so newer
                    // input is kept.
                    if (inputContent.getText().toString().equals(text)) {
                        inputContent.setText("");
                    }
                    List<IssueDetail.IssueDetailItem> items = messageData.items;
                    items.add(item);
                    adapter.items = items;
                    adapter.notifyDataSetChanged();
                    // Scrolls to the newly added last row, whose index is size - 1; for example, 5
                    // items select row 4.
                    listView.setSelection(items.size() - 1);
                }
            };
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222 is the only request code handled here; other results are ignored.
        if (requestCode == 222) {
            if (resultCode == RESULT_OK) {
                final Uri uri = data.getData();
                // Only a non-empty Uri starts an upload; otherwise nothing is posted.
                if (uri != null && !uri.toString().equals("")) {
                    ImageUploader uploader = new ImageUploader(this);
                    ArrayList<String> sourceList = new ArrayList<String>();
                    sourceList.add(uri.toString());
                    // Uploads a one-element list; its result arrives as a JSONArray, and that
                    // array's text is posted as the reply content.
                    uploader.upload(sourceList).callback = new BaseRequest.Callback() {
                        @Override
                        public void onResult(Object arg0) {
                            ActivityRequest requester = new ActivityRequest(ReplyActivity.this);
                            String images = ((JSONArray) arg0).toString();
                            new RefreshRequest(requester.activity).loadList().callback = new ContactReporter(requester, images, replyId);
                            requester.callback = new BaseRequest.Callback() {
                                @Override
                                public void onResult(Object arg0) {
                                    IssueDetail.IssueDetailItem item = new IssueDetail.IssueDetailItem();
                                    item.type = StringDecoder.decode("");
                                    // The row shows the picked local Uri string, while the posted
                                    // content was the JSON text of the upload result.
                                    item.content = uri.toString();
                                    List<IssueDetail.IssueDetailItem> items = messageData.items;
                                    items.add(item);
                                    adapter.items = items;
                                    adapter.notifyDataSetChanged();
                                    listView.setSelection(items.size() - 1);
                                }
                            };
                        }
                    };
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
