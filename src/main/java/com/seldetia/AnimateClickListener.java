/*
 * Click handler that holds its fragment and, on every click, asks that fragment to replay the
 * bounce animation on its character image.
 */
package com.seldetia;

import android.view.View;

// for view image animation effect
class AnimateClickListener
        implements View.OnClickListener {
    final CostFeedFragment fragment;

    AnimateClickListener(final CostFeedFragment costFeedFragment) {
        fragment = costFeedFragment;
    }

    public void onClick(final View view) {
        fragment.animateImage();
    }
}
