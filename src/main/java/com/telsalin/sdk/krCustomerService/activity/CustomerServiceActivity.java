/*
 * Builds a three-tab customer-service screen: a web page, an issue submission form and an issue
 * list, paged by a ViewPager and labeled by a SlidingTabLayout. onCreate sets ChatItem.type from
 * whether a server and account are known and installs the pager adapter. It then links the tab
 * layout to the pager by hand. Last, it gives the submission fragment a CustomerServiceTab that
 * holds the pager and the list fragment.
 */
package com.telsalin.sdk.krCustomerService.activity;

import app.sdk.core.StringDecoder;
import app.ui.permission.PermissionActivity;
import app.model.Constants;
import app.ui.adapter.ChatItem;
import chat.items.FragmentListAdapter;
import app.issues.ui.IssuesFragment;
import app.issues.ui.SubmitIssueFragment;
import app.issues.ui.WebViewFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telsalin.sdk.R;
import com.telsalin.sdk.krCustomerService.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Collections;

public class CustomerServiceActivity extends PermissionActivity {
    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.customer_service_activity);

        // finish() does not return from onCreate, so all the setup below still runs before the
        // activity closes.
        if (TextUtils.isEmpty(Constants.gameId)) {
            finish();
        }
        // Both serverId and accountId must be non-empty to pick the second string; if either one
        // is missing, the first is used.
        ChatItem.type = StringDecoder.decode((TextUtils.isEmpty(Constants.serverId) || TextUtils.isEmpty(Constants.accountId)) ? "" : "");

        SlidingTabLayout tabLayout = findViewById(R.id.customer_service_stl);
        ViewPager viewPager = (ViewPager) findViewById(R.id.customer_service_vp);
        Fragment webViewFragment = new WebViewFragment();
        Fragment submitIssueFragment = new SubmitIssueFragment();
        Fragment issuesFragment = new IssuesFragment();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(webViewFragment);
        fragmentList.add(submitIssueFragment);
        fragmentList.add(issuesFragment);
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragmentList));

        // Index 1 is the SubmitIssueFragment, so the form tab is shown first instead of the web
        // page.
        viewPager.setCurrentItem(1);

        tabLayout.setTextSelectColor(Color.parseColor(StringDecoder.decode("")));
        tabLayout.setTextUnselectColor(Color.parseColor(StringDecoder.decode("")));
        tabLayout.setIndicatorColor(Color.parseColor(StringDecoder.decode("")));
        tabLayout.setTabSpaceEqual(true);
        // The i-th title labels the i-th fragment added to fragmentList above.
        String[] tabTitles = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
        ViewPager vp = viewPager;
        if (vp.getAdapter() == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // The three titles must match the adapter's three pages; a mismatch throws before any
        // tab-layout field is assigned.
        if (tabTitles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        tabLayout.viewPager = vp;
        tabLayout.titles = new ArrayList<>();
        Collections.addAll(tabLayout.titles, tabTitles);

        vp = tabLayout.viewPager;
        // Removing before adding keeps the tab layout from being registered twice as a listener on
        // the same pager.
        vp.removeOnPageChangeListener(tabLayout);
        tabLayout.viewPager.addOnPageChangeListener(tabLayout);
        // Called only after viewPager and titles are both assigned above.
        tabLayout.updateTabs();
        ((SubmitIssueFragment) submitIssueFragment).listener = new CustomerServiceTab(viewPager,
                (IssuesFragment) issuesFragment);
    }

    public interface TabListener {
    }
}
