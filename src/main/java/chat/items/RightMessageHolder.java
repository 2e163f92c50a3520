package chat.items;

import com.bumptech.glide.Glide;

import app.sdk.core.StringDecoder;
import app.issues.model.IssueDetail;
import app.feedback.net.ListAdapter;
import app.feedback.net.ViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsalin.sdk.R;

public class RightMessageHolder extends ViewHolder {
    public TextView messageView;
    public ImageView imageView;

    public RightMessageHolder(Context context, ViewGroup parent, ListAdapter adapter, int postion, Object item) {
        super(context, parent, adapter, postion, item);
    }

    @Override
    public View createView(final Context context, ViewGroup parent) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.right, null);

        imageView = (ImageView) convertView.findViewById(R.id.right_msg_iv);
        messageView = (TextView) convertView.findViewById(R.id.right_msg_tv);


        return convertView;
    }

    @Override
    public void bind(Object item1, int position) {
        IssueDetail.IssueDetailItem item = (IssueDetail.IssueDetailItem) item1;
        if (item.type.equals(StringDecoder.decode(""))) {
            messageView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            messageView.setText(item.content);
        } else {
            imageView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
//            设置图片
            Glide.with(context).load(item.content).into(imageView);
            imageView.setOnClickListener(new ImagePreviewListener(this,item.content));

        }
    }
}
