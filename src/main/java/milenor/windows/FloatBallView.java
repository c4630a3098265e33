/*
 * Floating ball content: a FrameLayout holding one inflated image view, whose picture is set
 * through a posted ShowImageRunnable.
 */
package milenor.windows;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import enl.com.savemoney.R;

/**
 * 漂浮球的View
 */
public class FloatBallView extends FrameLayout {

    ImageView imageView;

    public FloatBallView(Context context) {
        this(context, null);
    }

    public FloatBallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Only the one- and two-argument constructors inflate the layout and set imageView; the
        // three-argument one leaves it null.
        LayoutInflater.from(context).inflate(R.layout.test, this);
        imageView = (ImageView) findViewById(R.id.iv);
    }

    public FloatBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectedImage(String selection) {
        imageView.post(new ShowImageRunnable(this, selection));
    }

}
