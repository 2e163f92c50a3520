package app.issues.ui;

import sdk.core.app.issues.SimpleAdapter;

public class OwnerRef implements SimpleAdapter.Listener {


    public final SubmitIssueFragment owner;

    public OwnerRef(SubmitIssueFragment fragment) {
        owner = fragment;
    }

}
