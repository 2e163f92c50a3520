package app.issues.ui;

import app.ui.adapter.SimpleAdapter;

public class OwnerRef implements SimpleAdapter.ItemClickListener {


    public final SubmitIssueFragment owner;

    public OwnerRef(SubmitIssueFragment fragment) {
        owner = fragment;
    }

}
