package chat.items;

import android.content.Context;
import android.view.ViewGroup;

import app.issues.model.IssueOption;
import app.feedback.net.ListAdapter;
import app.feedback.net.ViewHolder;

import java.util.List;

public class IssueAdapter extends ListAdapter {

    public IssueAdapter(Context context, List items) {
        super(context, items);

    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, Object item, int position, int viewType) {
        IssueOption issueOption = (IssueOption) item;
        return new IssueHolder(context, parent, this, position, issueOption);
    }
}
