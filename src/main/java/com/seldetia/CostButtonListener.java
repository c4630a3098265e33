package com.seldetia;

import android.content.Intent;
import android.view.View;

import com.seldetia.AddMoney.AddMoneyActivity;

// opens AddMoneyActivity for a new cost entry
class CostButtonListener
        implements View.OnClickListener {
    final CostFeedFragment fragment;

    CostButtonListener(final CostFeedFragment costFeedFragment) {
        fragment = costFeedFragment;
    }

    /**
     * Opens the add screen in cost mode as a new entry, then finishes the host activity, removing
     * it from the back stack.
     */
    public void onClick(final View paramView) {
        final Intent localIntent = new Intent(fragment.getActivity(), AddMoneyActivity.class);
        localIntent.putExtra("state", "Cost");
        localIntent.putExtra("isEdit", false);
        fragment.startActivity(localIntent);
        fragment.getActivity().finish();
    }
}
