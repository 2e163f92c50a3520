package com.telsalin.sdk.krCustomerService.activity;

import androidx.viewpager.widget.ViewPager;

import app.issues.ui.IssuesFragment;

/**
 * What the submit tab turns to after a submit: the pager and the my-issues tab.
 */
public class CustomerServiceTab implements CustomerServiceActivity.TabListener {
    /**
     * Both are held rather than looked up, so they must be the pager and tab of the same screen.
     */
    public final ViewPager pager;
    public final IssuesFragment issuesFragment;

    public CustomerServiceTab(ViewPager pager, IssuesFragment issuesFragment) {
        this.pager = pager;
        this.issuesFragment = issuesFragment;
    }
}
