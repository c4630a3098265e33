/*
 * Keeps the action-bar tab in step with the swiped page and, when the first page is selected,
 * schedules one delayed stats refresh through the activity's shared handler and
 * pageSwitchRunnable.
 */
package com.seldetia;

import android.app.ActionBar;
import android.support.v4.view.ViewPager;

class PageChangeListener
        extends ViewPager.SimpleOnPageChangeListener {
    final MoneyActivity activity;
    private final ActionBar actionBar;

    PageChangeListener(final MoneyActivity moneyActivity, final ActionBar actionBar) {
        activity = moneyActivity;
        this.actionBar = actionBar;
    }

    @Override
    public void onPageSelected(final int position) {
        actionBar.setSelectedNavigationItem(position);
        // cancel old pageswitch and use new one
        if (activity.handler != null) {
            activity.handler.removeCallbacks(activity.pageSwitchRunnable);
        }
        // refresh the first page after a short delay
        if (position == 0) {
            activity.pageSwitchRunnable = new DelayedSwitchRunnable(this);
            // Waits 1000 ms; any page change before then removes it, so swiping quickly through
            // page 0 triggers no refresh.
            activity.handler.postDelayed(activity.pageSwitchRunnable, 1000);
        }
    }
}
