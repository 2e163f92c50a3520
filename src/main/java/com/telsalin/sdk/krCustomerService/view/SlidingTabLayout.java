package com.telsalin.sdk.krCustomerService.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.ui.tabs.TabClickListener;

/**
 * The customer-service tab strip: one tab a title, the selected one in its own colour with the
 * indicator under it; a tab click moves the pager and the selected tab follows the page.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    public LinearLayout tabsContainer;
    public ViewPager viewPager;
    public ArrayList<String> titles;
    public boolean snapOnTabClick;
    public OnTabSelectListener tabSelectListener;

    private int textSelectColor = Color.WHITE;
    private int textUnselectColor = Color.LTGRAY;
    private boolean tabSpaceEqual;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills the viewport so equal-weight tabs stretch across the strip when their total width
        // is narrower.
        setFillViewport(true);
        // A ScrollView skips onDraw by default. Without this line the indicator would never be
        // drawn.
        setWillNotDraw(false);
        // This is 2 dp in pixels, for example 6 px at density 3.0. The cast truncates, so density
        // 1.75 gives 3 px.
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        // Takes effect only at the next updateTabs, because it changes only the layout params
        // built there.
        this.tabSpaceEqual = tabSpaceEqual;
    }

    public void updateTabs() {
        // Every tab is rebuilt, so titles must be set before this call; a null titles list throws.
        tabsContainer.removeAllViews();
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new TabClickListener(this));
            // Equal spacing gives each tab width 0 and weight 1, so the tabs share the strip's
            // width evenly.
            tabsContainer.addView(tab, tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    /** The tab shown as selected: the pager's page. */
    private int getCurrentTab() {
        // With no pager, the first tab shows as selected.
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    private void updateTabStyles() {
        // Every child must be a TextView, as updateTabs makes them.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == getCurrentTab() ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(getCurrentTab());
        // If there is no tab at the current index, for example before updateTabs, no indicator is
        // drawn.
        if (tab != null) {
            // The indicator spans the tab's bounds along the bottom edge, in content coordinates,
            // so it scrolls with the tabs.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a page selection restyles the tabs; dragging between pages leaves the indicator in
        // place.
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
