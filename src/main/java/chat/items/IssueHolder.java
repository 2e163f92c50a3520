package chat.items;

import app.sdk.core.StringDecoder;
import app.model.Constants;
import app.network.http.RequestConfig;
import app.issues.model.IssueOption;
import app.feedback.net.BaseRequest;
import app.feedback.net.BooleanCallback;
import app.feedback.net.SimpleRequest;
import app.feedback.net.ListAdapter;
import app.feedback.net.RefreshRequest;
import app.feedback.net.ViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telsalin.sdk.R;
import com.telsalin.sdk.krCustomerService.activity.ReplyActivity;

import java.util.HashMap;

public class IssueHolder extends ViewHolder {

    public TextView statusView;
    public TextView contentView;
    public ImageView deleteView;

    public IssueHolder(Context context, ViewGroup parent, ListAdapter<IssueOption> adapter, int position, IssueOption item) {
        super(context, parent, adapter, position, item);
    }

    @Override
    public View createView(final Context context, ViewGroup parent) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.issues_item, null);

        statusView = (TextView) convertView.findViewById(R.id.status_tv);
        deleteView = (ImageView) convertView.findViewById(R.id.delete_iv);
        contentView = (TextView) convertView.findViewById(R.id.content_tv);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setMessage(StringDecoder.decode("")).setNegativeButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new RefreshRequest((Activity) context).loadList().callback = new BaseRequest.Callback() {

                            @Override
                            public void onResult(Object data) {
                                SimpleRequest request = new SimpleRequest((Activity) context);
                                String result = (String) data;
                                String issueId = ((IssueOption) IssueHolder.this.item).id;
                                HashMap map = new HashMap<>();
                                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                map.put(StringDecoder.decode(""), Constants.gameId);
                                map.put(StringDecoder.decode(""), request.activity.getPackageName());
                                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                map.put(StringDecoder.decode(""), Constants.serverId);
                                map.put(StringDecoder.decode(""), Constants.roleId);
                                map.put(StringDecoder.decode(""), "" + issueId);
                                map.put(StringDecoder.decode(""), Constants.userId);
                                map.put(StringDecoder.decode(""), Constants.roleName);
                                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                map.put(StringDecoder.decode(""), Build.MODEL);
                                map.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                map.put(StringDecoder.decode(""), result);
                                HashMap<String, Object> headers = new HashMap<>();
                                RequestConfig.ApiRequestParams builder = new RequestConfig.ApiRequestParams();
                                builder.url = StringDecoder
                                        .decode("HRcaERBQQUkSAgMEEwUcElsOHQ4QBQkHGAZAAgwHQQsGDB0OE0UNChwGABUkCUECEA9ABQw=");
                                builder.headers = map;
                                builder.params = headers;
                                request.send(new RequestConfig(builder), new BooleanCallback(request));
                                request.callback = new BaseRequest.Callback() {
                                    @Override
                                    public void onResult(Object data) {
                                        if ((Boolean) data) {
                                            ListAdapter adapter = IssueHolder.this.adapter;
                                            // 找到需要删除的item
                                            IssueOption item1 = ((IssueOption) IssueHolder.this.item);
                                            adapter.items.remove(item1);
                                            // 在通过刷新改变页面
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                };
                            }
                        };
                    }
                }).show();

            }
        });


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(((Activity) context), ReplyActivity.class);
                intent.putExtra(StringDecoder.decode(""), "" + ((IssueOption) IssueHolder.this.item).id);
                ((Activity) context).startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public void bind(Object item1, int position) {
        IssueOption item = (IssueOption) item1;
        this.statusView.setText(item.status);
        this.contentView.setText(item.label);
    }
}
