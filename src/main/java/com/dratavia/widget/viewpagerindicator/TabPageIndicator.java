/*
 * Tab strip for a ViewPager. setViewPager adds one TextView tab per adapter page, so child index
 * equals page index. A tap moves the pager to the tab's page. Page changes recolor the tabs and
 * are passed on to an optional listener, since the indicator takes the pager's own listener slot.
 */
package com.dratavia.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager mViewPager;
    /**
     * Starts as a no-op, so the forwarding methods call it with no null check.
     */
    private ViewPager.OnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener();

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // This replaces any listener already on the pager; other code should use this class's
        // setOnPageChangeListener.
        viewPager.setOnPageChangeListener(this);
        // The pager needs its adapter before this call, or getAdapter returns null and the loop
        // throws.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setPadding(24, 16, 24, 16);
            if (adapter instanceof IconPagerAdapter) {
                IconPagerAdapter iconAdapter = (IconPagerAdapter) adapter;
                Drawable icon = iconAdapter.getIconDrawable(i);
                // A Drawable wins; the resource id is used only when there is no Drawable and the
                // id is positive, and with neither the tab has no icon.
                if (icon == null && iconAdapter.getIconResId(i) > 0) {
                    icon = getResources().getDrawable(iconAdapter.getIconResId(i));
                }
                tab.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            tab.setOnClickListener(this);
            addView(tab);
        }
        // Highlights the page the pager already shows.
        selectTab(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        // Needs setViewPager first, since mViewPager starts null.
        mViewPager.setCurrentItem(item);
        selectTab(item);
    }

    @Override
    public void onClick(View tab) {
        // indexOfChild maps the tab back to its page because tabs were added in page order.
        setCurrentItem(indexOfChild(tab));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Example: item 2 of three tabs makes tab 2 white on the selected color and tabs 0 and 1 dark
     * gray on light gray.
     */
    private void selectTab(int item) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == item ? Color.WHITE : Color.DKGRAY);
            tab.setBackgroundColor(i == item ? 0xFF1A3A6B : Color.LTGRAY);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Recolors before passing the change on.
        selectTab(position);
        mListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mListener.onPageScrollStateChanged(state);
    }
}
