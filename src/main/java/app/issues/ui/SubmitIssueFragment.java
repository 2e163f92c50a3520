package app.issues.ui;

import app.sdk.core.StringDecoder;
import chat.items.PhotoAdapter;
import app.issues.model.IssuePage;
import app.feedback.net.BaseRequest;
import app.feedback.net.ImageUploader;
import app.feedback.net.ProfileRequest;
import app.feedback.net.RefreshRequest;
import app.common.base.support.util.io.file.FileUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalin.sdk.R;
import com.telsalin.sdk.krCustomerService.activity.CustomerServiceActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SubmitIssueFragment extends BaseFragment {

    @Override
    public void loadData() {



        resetForm();

        imageAdapter.listener = new OwnerRef(this);
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ProfileRequest(SubmitIssueFragment.this.getActivity()).loadProfile().callback = new BaseRequest.Callback() {
                    @Override
                    public void onResult(Object data) {
                        String resp = (String) data;

                        String code = FileUtil.getField(resp, StringDecoder.decode(""));
                        String items = FileUtil.getField(resp, StringDecoder.decode(""));

                        List<IssuePage.IssueTypeItem> issueTypes = new ArrayList<>();
                        try {
                            JSONArray jsonArray = new JSONArray(items);
                            for (int i = 0; i < jsonArray.length(); i++) {

                                IssuePage.IssueTypeItem issue = new IssuePage.IssueTypeItem();

                                String issueStr = jsonArray.get(i).toString();
                                String title = FileUtil.getField(issueStr, StringDecoder.decode(""));
                                String value = FileUtil.getField(issueStr, StringDecoder.decode(""));

                                issue.name = title;
                                issue.value = value;

                                issueTypes.add(issue);
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                        String typeCode = FileUtil.getField(resp, StringDecoder.decode(""));
                        String typeId = FileUtil.getField(resp, StringDecoder.decode(""));
                        int tid = TextUtils.isEmpty(typeId) ? 0 : Integer.valueOf(typeId);

                        SubmitIssueFragment.this.typeCode = typeCode;
                        SubmitIssueFragment.this.typeId = tid;
                        if (issueTypes.size() > 0) {

                            IssuePage.IssueTypeItem[] options = new IssuePage.IssueTypeItem[issueTypes.size()];
                            options = issueTypes.toArray(options);
                            typeNames = new CharSequence[options.length];
                            for (int i = 0; i < options.length; i++) {
                                typeNames[i] = options[i].name;
                            }

                            if (typeNames != null && typeNames.length > 0) {

                                new AlertDialog.Builder((SubmitIssueFragment.this.getContext()))
                                        .setItems(typeNames, new TypeSelectListener(SubmitIssueFragment.this, options))
                                        .show();
                            }


                        }

                    }
                };
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!typeSelected) {
                    Toast.makeText(SubmitIssueFragment.this.getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.isEmpty(contentInput.getText()) && uploadedPaths != null && uploadedPaths.size() > 0) {
                    if (uploadedPaths != null) {
                        ImageUploader uploader = new ImageUploader(SubmitIssueFragment.this.getActivity());
                        uploader.upload(uploadedPaths).callback = new ImageUploadCallback(SubmitIssueFragment.this);
                    }
                } else if (!TextUtils.isEmpty(contentInput.getText())) {
                    new RefreshRequest(SubmitIssueFragment.this.getActivity()).loadList().callback = new SubmitCallback(SubmitIssueFragment.this);
                } else {
                    Toast.makeText(SubmitIssueFragment.this.getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public CustomerServiceActivity.TabListener listener;
    public PhotoAdapter imageAdapter;
    public RecyclerView imageList;
    public RelativeLayout typeLayout;
    public Button typeButton;
    public TextView typeLabel;
    public EditText contentInput;
    public TextView typeText;
    public IssuePage detail;
    public Button submitButton;
    public CharSequence[] typeNames;
    public CharSequence selectedType;
    public int imageIndex;
    public String uploadedUrl;
    public String typeCode;
    public String typeValue;
    public int typeId = -1;


    public boolean typeSelected;
    public boolean hasImage;
    public List<String> imagePaths = new ArrayList<>();
    public List<String> uploadedPaths = new ArrayList<>();

    static {
        StringDecoder.decode("");
    }

    public static String[] galleryPermissions =  new String[]{StringDecoder.decode(""), StringDecoder.decode("")};

    public final void resetForm() {
        imagePaths.clear();
        uploadedPaths.clear();

        imagePaths.add("");
        contentInput.setText("");
        imageAdapter.items = imagePaths;
        imageAdapter.notifyDataSetChanged();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = data.getData();
            if (imageUri != null && !imageUri.toString().equals("")) {
                imagePaths.set(imageIndex, imageUri.toString());
                uploadedPaths.add(imageUri.toString());
                if (hasImage && imagePaths.size() < typeId) {
                    imagePaths.add("");
                }
                imageAdapter.items = imagePaths;
                imageAdapter.notifyDataSetChanged();
            }

        }
    }

    public static boolean setHasImage(SubmitIssueFragment fragment, boolean hasImage) {
        fragment.hasImage = hasImage;
        return hasImage;
    }

    public static boolean setTypeSelected(SubmitIssueFragment fragment, boolean typeSelected) {
        fragment.typeSelected = typeSelected;
        return typeSelected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.submit_issues_fragment;
    }

    @Override
    public void initViews(View view) {
        imageList = view.findViewById(R.id.submit_issues_fragment_rv);
        typeButton = view.findViewById(R.id.submit_issues_fragment_bt);
        typeLayout = view.findViewById(R.id.submit_issues_fragment_rl);
        contentInput = view.findViewById(R.id.submit_issues_fragment_et);
        typeText = view.findViewById(R.id.submit_issues_fragment_tv);
        typeLabel = view.findViewById(R.id.tv_issues_type);
        submitButton = view.findViewById(R.id.submit_issues_fragment_bt);

        imageAdapter = new PhotoAdapter(getContext(), null);
        imageList.setAdapter(imageAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        imageList.setLayoutManager(layoutManager);
        typeButton.setText(StringDecoder.decode(""));
        contentInput.setText(StringDecoder.decode(""));
        typeLabel.setText(StringDecoder.decode(""));
        typeText.setText(StringDecoder.decode(""));
    }


}
