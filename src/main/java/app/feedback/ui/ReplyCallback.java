package app.feedback.ui;

import android.text.TextUtils;

import app.common.base.support.util.io.file.FileUtil;
import app.sdk.core.StringDecoder;
import chat.items.MessageAdapter;
import app.issues.model.IssueDetail;
import app.issues.model.IssueDetail.IssueDetailItem;
import app.feedback.net.BaseRequest;
import com.telsalin.sdk.krCustomerService.activity.ReplyActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ReplyCallback implements BaseRequest.Callback {
    public final ReplyActivity activity;

    public ReplyCallback(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        this.activity.messageData = new IssueDetail();
        String jsonString = (String) o;
        FileUtil.getField(jsonString, StringDecoder.decode(""));
        FileUtil.getField(jsonString, StringDecoder.decode(""));
        String jsonArrayString = FileUtil.getField(jsonString, StringDecoder.decode(""));
        ArrayList<IssueDetailItem> items = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(jsonArrayString);
            for (int i = 0; i < arr.length(); i++) {
                IssueDetailItem item = new IssueDetailItem();
                String str = arr.get(i).toString();
                String title = FileUtil.getField(str, StringDecoder.decode(""));
                String status = FileUtil.getField(str, StringDecoder.decode(""));
                String createTime = FileUtil.getField(str, StringDecoder.decode(""));
                String id = FileUtil.getField(str, StringDecoder.decode(""));
                String type = FileUtil.getField(str, StringDecoder.decode(""));
                item.type = type;
                item.id = TextUtils.isEmpty(id) ? 0 : Integer.valueOf(id).intValue();
                item.time = createTime;
                item.status = TextUtils.isEmpty(status) ? 0 : Integer.valueOf(status).intValue();
                item.title = title;
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String issueId = FileUtil.getField(jsonString, StringDecoder.decode(""));
        String adminName = FileUtil.getField(jsonString, StringDecoder.decode(""));
        String content = FileUtil.getField(jsonString, StringDecoder.decode(""));
        this.activity.messageData.items = items;
        if (!TextUtils.isEmpty(issueId)) {
            Integer.valueOf(issueId).intValue();
        }
        this.activity.contentView.setText(content);
        this.activity.contentTypeView.setText(StringDecoder.decode("") + adminName + StringDecoder.decode(""));
        this.activity.adapter = new MessageAdapter(this.activity, null);
        this.activity.listView.setAdapter(this.activity.adapter);
        this.activity.adapter.items = items;
        this.activity.adapter.notifyDataSetChanged();
    }
}
