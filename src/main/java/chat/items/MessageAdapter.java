package chat.items;

import android.content.Context;
import android.view.ViewGroup;

import app.sdk.core.StringDecoder;
import app.issues.model.IssueDetail;
import app.feedback.net.ListAdapter;
import app.feedback.net.ViewHolder;

import java.util.List;

public class MessageAdapter extends ListAdapter {

    public MessageAdapter(Context context, List items) {
        super(context, items);

    }

    @Override
    public int getItemViewType(int position) {
        if (((IssueDetail.IssueDetailItem) items.get(position)).type.equals(StringDecoder.decode(""))) {
            return 0;
        } else if (((IssueDetail.IssueDetailItem) items.get(position)).type.equals(StringDecoder.decode(""))) {
            return 1;
        } else if (((IssueDetail.IssueDetailItem) items.get(position)).type.equals(StringDecoder.decode(""))) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, Object item, int position, int viewType) {
        if (viewType == 0) {
            return new LeftMessageHolder(context, parent, this, position, item);
        } else {
            return new RightMessageHolder(context, parent, this, position, item);
        }
    }
}
