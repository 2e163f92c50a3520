package app.issues.ui;

import app.feedback.net.BaseRequest;
import app.feedback.net.RefreshRequest;
import app.feedback.net.SubmitReportRequest;

import com.telsalin.sdk.krCustomerService.activity.CustomerServiceTab;

public class ImageUploadCallback implements BaseRequest.Callback {

    public final SubmitIssueFragment fragment;

    @Override
    public void onResult(Object data) {
        fragment.uploadedUrl = (String) data;
        new RefreshRequest(fragment.getActivity()).loadList().callback = new BaseRequest.Callback() {
            @Override
            public void onResult(Object data) {
                String resp = (String) data;
                new SubmitReportRequest(ImageUploadCallback.this.fragment.getActivity()).submitReport(resp, fragment.contentInput.getText().toString(), fragment.uploadedUrl, fragment.typeValue, fragment.typeCode).callback = new BaseRequest.Callback() {
                    @Override
                    public void onResult(Object data) {
                        String resp = (String) data;

                        if (fragment.listener != null) {
                            CustomerServiceTab tabListener = (CustomerServiceTab) fragment.listener;
                            tabListener.pager.setCurrentItem(2);
                            tabListener.issuesFragment.loadPage(tabListener.issuesFragment.page);
                            fragment.resetForm();
                        }

                    }
                };
            }
        };
    }

    public ImageUploadCallback(SubmitIssueFragment fragment) {
        this.fragment = fragment;
    }
}
