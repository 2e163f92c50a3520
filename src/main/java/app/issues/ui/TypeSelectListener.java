package app.issues.ui;

import app.issues.model.IssuePage;

import android.content.DialogInterface;

public class TypeSelectListener implements DialogInterface.OnClickListener {


    public final SubmitIssueFragment parent;
    public final IssuePage.IssueTypeItem[] types;

    public TypeSelectListener(SubmitIssueFragment parent, IssuePage.IssueTypeItem[] types) {
        this.parent = parent;
        this.types = types;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SubmitIssueFragment.setTypeSelected(parent, true);
        IssuePage.IssueTypeItem item = this.types[which];
        parent.typeValue = item.value;
        parent.selectedType = parent.typeNames[which];
        parent.typeText.setText(parent.selectedType);
    }
}
