package chat.items;

import com.bumptech.glide.Glide;

import app.sdk.core.StringDecoder;
import app.issues.model.IssueDetail;
import app.feedback.net.BaseRequest;
import app.feedback.net.ListAdapter;
import app.feedback.net.RefreshRequest;
import app.feedback.net.SubmitCallback;
import app.feedback.net.TaskRequest;
import app.feedback.net.ViewHolder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telsalin.sdk.R;

public class LeftMessageHolder extends ViewHolder {


    public RelativeLayout ratingLayout;
    public RatingBar ratingBar;
    public TextView timeView;
    public TextView messageView;
    public ImageView imageView;

    public LeftMessageHolder(Context context, ViewGroup parent, ListAdapter adapter, int postion, Object item) {
        super(context, parent, adapter, postion, item);
    }

    @Override
    public View createView(final Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.life, null);

        messageView = (TextView) convertView.findViewById(R.id.left_msg_tv);
        ratingLayout = (RelativeLayout) convertView.findViewById(R.id.left_rating_layout);
        ratingBar = (RatingBar) ratingLayout.findViewById(R.id.left_time_ratingBar);
        timeView = (TextView) convertView.findViewById(R.id.left_time_ratingTx);

        imageView = (ImageView) convertView.findViewById(R.id.left_msg_iv);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rating_bar, null);
                final AlertDialog dialog = new AlertDialog.Builder(context).create();

                ImageView largeImage = dialogView.findViewById(R.id.large_image);
                Glide.with(context).load(((IssueDetail.IssueDetailItem) item).content).into(largeImage);

                dialog.setView(dialogView);

                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                largeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

            }
        });
        ratingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog dialog = new AlertDialog.Builder(((Activity) context)).create();
                View view = LayoutInflater.from(((Activity) context)).inflate(R.layout.dialog_rating_bar, null);
                RatingBar ratingBar = (RatingBar) view.findViewById(R.id.dialog_time_ratingBar);
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, final float rating, boolean fromUser) {
                        TaskRequest request = new TaskRequest((Activity) context);
                        String id = "" + ((IssueDetail.IssueDetailItem) item).id;
                        int score = (int) rating;
                        if (!TextUtils.isEmpty(id)) {
                            new RefreshRequest(request.activity).loadList().callback = new SubmitCallback(request, score, id);
                        }
                        request.callback = new BaseRequest.Callback() {
                            @Override
                            public void onResult(Object data) {
                                // 表示更改的是当前这个对象
                                ((IssueDetail.IssueDetailItem) item).rating = ((int) rating);
                                adapter.notifyDataSetChanged();

                            }

                        };
                    }
                });

//                对话框
                dialog.setView(view);
                dialog.show();
            }

        });
        return convertView;
    }

    @Override
    public void bind(Object item1, int position) {
        IssueDetail.IssueDetailItem item = (IssueDetail.IssueDetailItem) item1;
        if (item.type.equals(StringDecoder.decode(""))) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(item.content);
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
            Glide.with(context).load(item.content).into(imageView);
        }

        int rating = item.rating;
        ratingBar.setRating(rating);
        timeView.setText(item.time);
    }
}
