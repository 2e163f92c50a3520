package app.issues.ui;

import app.sdk.core.StringDecoder;
import chat.items.IssueAdapter;
import app.network.http.RequestConfig;
import app.issues.model.IssueOption;
import app.feedback.net.BaseRequest;
import app.feedback.net.DeviceReporter;
import app.feedback.net.RefreshRequest;
import app.feedback.net.RefreshResponseHandler;
import app.feedback.net.ReportBase;
import app.model.Constants;
import app.common.base.support.util.io.file.FileUtil;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.telsalin.sdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class IssuesFragment extends BaseFragment {

    public static final int FIRST_PAGE = 0;
    public int page = 1;

    public ListView listView;
    public IssueAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    public List<IssueOption> issues = new ArrayList<>();

    /**
     * 请求指定页的问题列表
     * @param targetPage 要加载的页码
     */
    public final void loadPage(final int targetPage) {
        ReportBase base = new ReportBase(this.getActivity());
        RefreshRequest request = new RefreshRequest(base.activity);
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), Constants.gameCode);
        params.put(StringDecoder.decode(""), Constants.channel);
        params.put(StringDecoder.decode(""), Constants.userId);
        params.put(StringDecoder.decode(""), Constants.serverId);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), request.activity.getPackageName());
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        RequestConfig.ApiRequestParams builder = new RequestConfig.ApiRequestParams();
        builder.url = StringDecoder.decode("");
        builder.headers = params;
        request.send(new RequestConfig(builder), new RefreshResponseHandler(request));
        request.callback = new DeviceReporter(base, targetPage);
        base.listCallback = new ChatSessionCallback(this) {

            @Override
            public void onResult(Object result) {
                String str = (String) result;
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                FileUtil.getField(str, StringDecoder.decode(""));
                String pageValue = FileUtil.getField(str, StringDecoder.decode(""));
                String messageData = FileUtil.getField(str, StringDecoder.decode(""));
                List<IssueOption> issueList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(messageData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        IssueOption issue = new IssueOption();
                        String issueStr = jsonArray.get(i).toString();
                        FileUtil.getField(issueStr, StringDecoder.decode(""));
                        FileUtil.getField(issueStr, StringDecoder.decode(""));
                        FileUtil.getField(issueStr, StringDecoder.decode(""));
                        FileUtil.getField(issueStr, StringDecoder.decode(""));
                        FileUtil.getField(issueStr, StringDecoder.decode(""));
                        String id = FileUtil.getField(issueStr, StringDecoder.decode(""));
                        String count = FileUtil.getField(issueStr, StringDecoder.decode(""));
                        String replyCount = FileUtil.getField(issueStr, StringDecoder.decode(""));
                        FileUtil.getField(issueStr, StringDecoder.decode(""));
                        String label = FileUtil.getField(issueStr, StringDecoder.decode(""));
                        issue.id = id;
                        issue.count = TextUtils.isEmpty(count) ? 0 : Integer.valueOf(count);
                        if (!TextUtils.isEmpty(replyCount)) {
                            Integer.valueOf(replyCount);
                        }
                        issue.label = label;
                        issueList.add(issue);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                page = TextUtils.isEmpty(pageValue) ? targetPage : Integer.parseInt(pageValue);
                if (page == 1) {
                    issues.clear();
                } else if (issueList.isEmpty()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                issues.addAll(issueList);
                adapter.items = issues;
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadPage(page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.issues_fragment;
    }

    @Override
    public void initViews(View view) {
        listView = view.findViewById(R.id.issues_lv);
        TextView textView = view.findViewById(R.id.content_tv);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.issues_srv);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        adapter = new IssueAdapter(getContext(), null);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadPage(page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(IssuesFragment.FIRST_PAGE + 1);
            }
        });
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
