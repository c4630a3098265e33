/*
 * Click handler that starts the add-money screen with state "Feed" and isEdit false, then finishes
 * the hosting activity so it is removed rather than kept beneath the new screen.
 */
package com.seldetia;

import android.content.Intent;
import android.view.View;

import com.seldetia.AddMoney.AddMoneyActivity;

// opens AddMoneyActivity for a new feed entry
class FeedButtonListener
        implements View.OnClickListener {
    final CostFeedFragment fragment;

    FeedButtonListener(final CostFeedFragment costFeedFragment) {
        fragment = costFeedFragment;
    }

    public void onClick(final View view) {
        final Intent intent = new Intent(fragment.getActivity(), AddMoneyActivity.class);
        intent.putExtra("state", "Feed");
        intent.putExtra("isEdit", false);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
