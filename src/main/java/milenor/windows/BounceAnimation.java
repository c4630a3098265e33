/*
 * Plays a one-off squash-and-stretch bounce on a view by chaining four scale animations, pivoted
 * at the view's center, in one AnimationSet, timed back to back over 1400 ms (0–300, 300–700,
 * 700–1000 and 1000–1400 ms).
 */
package milenor.windows;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class BounceAnimation {

    public static void playBounceAnimation(final View view) {
        // Drops any animation still attached, so a new call starts the sequence over.
        view.clearAnimation();

        ScaleAnimation stretchDown = new ScaleAnimation(1f, 1.1f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        stretchDown.setDuration(300);
        stretchDown.setRepeatCount(0);

        // ---------------------------------------------------

        ScaleAnimation jumpBackUp = new ScaleAnimation(1f, .9090909f, 1f, 1.111111f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        jumpBackUp.setStartOffset(300); // stretchDown will finish first, so offset this by that much.
        // jumpBackUp's factors are the reciprocals of stretchDown's (1.1 × 0.9090909 ≈ 1, 0.9 ×
        // 1.111111 ≈ 1), so the pair brings the view back near its starting size.
        jumpBackUp.setDuration(400);
        jumpBackUp.setRepeatCount(0);

        //------------------------------------------------------

        ScaleAnimation stretch = new ScaleAnimation(1f, 1.05f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        stretch.setStartOffset(700); // starts after jumpBackUp finishes
        stretch.setDuration(300);
        stretch.setRepeatCount(0);

        //------------------------------------------------------

        ScaleAnimation setDown = new ScaleAnimation(1f, 0.952381f, 1f, 1.111111f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        setDown.setStartOffset(1000); // starts after stretch finishes
        // The same pairing applies to the smaller bounce: 1.05 × 0.952381 ≈ 1 and 0.9 × 1.111111 ≈
        // 1.
        setDown.setDuration(400);
        setDown.setRepeatCount(0);

        //------------------------------------------------------

        AnimationSet animationSet = new AnimationSet(true);
        // The set was built with shareInterpolator true, so all four children use the set's
        // interpolator, and only their start offsets put them in order.
        animationSet.addAnimation(stretchDown);
        animationSet.addAnimation(jumpBackUp);
        animationSet.addAnimation(stretch);
        animationSet.addAnimation(setDown);

        view.setAnimation(animationSet);
        animationSet.start();
    }
}
