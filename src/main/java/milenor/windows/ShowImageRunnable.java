/*
 * Sets the ball's image from a selection code and plays a short pulse on it; it is posted so it
 * runs on the image view's queue.
 */
package milenor.windows;

import android.animation.ObjectAnimator;
import android.util.Log;

import enl.com.savemoney.R;

class ShowImageRunnable implements Runnable {   //  will run when imageView is ready
    final FloatBallView floatBallView;
    private final String selection;

    ShowImageRunnable(FloatBallView floatBallView, String selection) {
        this.floatBallView = floatBallView;
        this.selection = selection;
    }

    @Override
    public void run() {
        Log.e("showCustomAnim", "showCustomAnim");
        // "2" and "3" pick their own drawables, while "1" and any other value get the default;
        // selection must not be null.
        if (selection.equals("2"))
            floatBallView.imageView.setBackgroundResource(R.drawable.p_cat_n);
        else if (selection.equals("3"))
            floatBallView.imageView.setBackgroundResource(R.drawable.g_cat_n);
        else
            floatBallView.imageView.setBackgroundResource(R.drawable.y_car_n);

        // Both axes shrink to 0.8 and return to 1.0 over 1000 ms, running in parallel.
        ObjectAnimator.ofFloat(floatBallView.imageView, "scaleX", 1.0f, 0.8f, 1.0f).setDuration(1000).start();
        ObjectAnimator.ofFloat(floatBallView.imageView, "scaleY", 1.0f, 0.8f, 1.0f).setDuration(1000).start();
    }
}
