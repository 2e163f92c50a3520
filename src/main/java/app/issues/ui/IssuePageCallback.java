package app.issues.ui;

import app.sdk.core.StringDecoder;
import app.ui.permission.PermissionActivity;
import app.issues.model.IssuePage;
import app.feedback.net.BaseRequest;
import app.common.base.support.util.io.file.FileUtil;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class IssuePageCallback implements BaseRequest.Callback {


    public final OwnerRef owner;

    @Override
    public void onResult(Object data) {
        String str = (String) data;
        owner.owner.detail = new IssuePage();

        String code = FileUtil.getField(str, StringDecoder.decode(""));
        String items = FileUtil.getField(str, StringDecoder.decode(""));
        List<IssuePage.IssueTypeItem> issueTypes = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(items);
            for (int i = 0; i < jsonArray.length(); i++) {

                IssuePage.IssueTypeItem issue = new IssuePage.IssueTypeItem();

                String issueStr = (String) jsonArray.get(i);
                String title = FileUtil.getField(issueStr, StringDecoder.decode(""));
                String value = FileUtil.getField(issueStr, StringDecoder.decode(""));

                issue.name = title;
                issue.value = value;

                issueTypes.add(issue);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        owner.owner.detail.types = issueTypes;
        owner.owner.detail.typeCode = FileUtil.getField(str, StringDecoder.decode(""));
        String typeId = FileUtil.getField(str, StringDecoder.decode(""));
        owner.owner.detail.typeId = TextUtils.isEmpty(typeId) ? 0 : Integer.valueOf(typeId);

        owner.owner.typeCode = owner.owner.detail.typeCode;
        owner.owner.typeId = owner.owner.detail.typeId;

        ((PermissionActivity)owner.owner.getActivity()).requestPermissions(new ImagePickCallback(owner.owner), 2, SubmitIssueFragment.galleryPermissions);
    }

    public IssuePageCallback(OwnerRef ownerRef) {
        owner = ownerRef;
    }
}
