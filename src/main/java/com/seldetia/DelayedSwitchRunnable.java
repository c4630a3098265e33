/*
 * Runnable posted by PageChangeListener that, when its delay expires, refreshes the activity's
 * cost fragment if one is set.
 */
package com.seldetia;

class DelayedSwitchRunnable
        implements Runnable {
    final PageChangeListener pageListener;

    DelayedSwitchRunnable(final PageChangeListener pageChangeListener) {
        this.pageListener = pageChangeListener;
    }

    public void run() {
        if (pageListener.activity.costFragment != null) {
            pageListener.activity.costFragment.refreshStats();
        }
    }
}
