package app.ui.tabs;

import android.view.View;

import com.telsalin.sdk.krCustomerService.view.SlidingTabLayout;

public class TabClickListener implements View.OnClickListener {
    public final SlidingTabLayout tabLayout;

    public TabClickListener(SlidingTabLayout slidingTabLayout) {
        tabLayout = slidingTabLayout;
    }

    @Override
    public void onClick(View v) {
        int index = tabLayout.tabsContainer.indexOfChild(v);
        if (index != -1) {
            if (tabLayout.viewPager.getCurrentItem() != index) {
                if (tabLayout.snapOnTabClick) {
                    tabLayout.viewPager.setCurrentItem(index, false);
                } else {
                    tabLayout.viewPager.setCurrentItem(index);
                }
                if (tabLayout.tabSelectListener != null) {
                    tabLayout.tabSelectListener.onTabSelect(index);
                }
            } else {
                if (tabLayout.tabSelectListener != null) {
                    tabLayout.tabSelectListener.onTabReselect(index);
                }
            }
        }
    }
}
