/*
 * Stand-in for HoloGraphLibrary's PieGraph, which no registry serves: removeSlices() removes all
 * slices and addSlice(PieSlice) adds one. Each slice is drawn as its share of the circle, clockwise
 * from the top.
 */
package com.echo.holographlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Touches do nothing here, while the library's PieGraph reports the touched slice to a click
 * listener.
 */
public class PieGraph extends View {
    private final ArrayList<PieSlice> slices = new ArrayList<PieSlice>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();

    public PieGraph(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void removeSlices() {
        slices.clear();
        invalidate();
    }

    public void addSlice(final PieSlice slice) {
        slices.add(slice);
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        float total = 0;
        for (final PieSlice slice : slices) {
            total += slice.value;
        }
        if (total <= 0) {
            return;
        }
        final float radius = Math.min(getWidth(), getHeight()) / 2f;
        circle.set(getWidth() / 2f - radius, getHeight() / 2f - radius,
                getWidth() / 2f + radius, getHeight() / 2f + radius);
        float start = -90;
        for (final PieSlice slice : slices) {
            final float sweep = 360 * slice.value / total;
            paint.setColor(slice.color);
            canvas.drawArc(circle, start, sweep, true, paint);
            start += sweep;
        }
    }
}
