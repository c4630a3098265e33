/*
 * Checks the first page of the summary screen: the month label, the cost and feed percentages, the
 * pie's slices and the character picture chosen by a stored preference. Rows are inserted straight
 * into ExpenseDatabase for the current month. A Canvas subclass records each arc that the pie
 * draws, so the slice sweeps and colours can be compared.
 */
package com.seldetia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.echo.holographlibrary.PieGraph;
import com.seldetia.AddMoney.ExpenseDatabase;
import com.seldetia.AddMoney.ExpenseRecord;

import enl.com.savemoney.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CostFeedFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Uses the same "yyyy MM" key as the app, so the inserted rows fall in the month the page
     * shows.
     */
    private final String thisMonth = new SimpleDateFormat("yyyy MM", Locale.TAIWAN).format(new Date());

    private void add(String type, String money) {
        new ExpenseDatabase(app).insertRecord(
                new ExpenseRecord("", thisMonth, thisMonth.replace(' ', '-') + "-01", type, "", money, "", "Food"));
    }

    private void select(String mode) {
        // The preference "select" in the file "prefSet" picks the picture set; the tests use "2"
        // and "3", and when it is unset the y_car pictures show.
        app.getSharedPreferences("prefSet", 0).edit().putString("select", mode).commit();
    }

    /** Each slice the pie draws, as {sweep angle, colour}. */
    private List<float[]> slices(MoneyActivity activity) {
        final List<float[]> arcs = new ArrayList<float[]>();
        PieGraph pie = activity.findViewById(R.id.piegraph);
        // The graph is laid out at 100x100 so that it has bounds to draw into.
        pie.layout(0, 0, 100, 100);
        // Only drawArc is overridden; everything else is drawn into the throwaway bitmap and
        // ignored.
        pie.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                arcs.add(new float[] {sweep, paint.getColor()});
            }
        });
        return arcs;
    }

    private String text(MoneyActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int image(MoneyActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.imgPeople)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsSharesAsPieAndHungryCharacterOnReturnToThePage() {
        select("2");
        MoneyActivity activity = Robolectric.setupActivity(MoneyActivity.class);
        add("cost", "300");
        add("feed", "100");
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        // The rows are added after the activity starts, so moving to the list page and back is
        // what makes this page reload them, and idling for one second lets the posted and delayed
        // updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(thisMonth, text(activity, R.id.tvMonth1));
        // Shares are taken of the month's total: 300 of 400 is 75 % cost and 100 of 400 is 25 %
        // feed, with two spaces after each label.
        assertEquals("Cost  75 %", text(activity, R.id.tvCost1));
        assertEquals("Feed  25 %", text(activity, R.id.tvFeed1));
        List<float[]> slices = slices(activity);
        assertEquals(2, slices.size());
        // The sweeps follow the same shares: 75 % of 360 is 270 degrees for cost, and 25 % is 90
        // degrees for feed.
        assertEquals(270f, slices.get(0)[0], 0.01f);
        assertEquals(Color.parseColor("#99CC00"), (int) slices.get(0)[1]);
        assertEquals(90f, slices.get(1)[0], 0.01f);
        assertEquals(Color.parseColor("#FFBB33"), (int) slices.get(1)[1]);
        // Cost at 75 % gives set "2"'s hungry picture, over that set's stage background.
        assertEquals(R.drawable.p_cat_hungry, image(activity));
        assertEquals(R.drawable.p_cat_stage,
                shadowOf(((ImageView) activity.findViewById(R.id.imgBg)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyMonthIsOneGreyPieWithTheNormalCharacter() {
        MoneyActivity activity = Robolectric.setupActivity(MoneyActivity.class);
        List<float[]> slices = slices(activity);
        assertEquals(1, slices.size());
        // An empty month draws one full grey circle rather than no slices, and the character stays
        // normal.
        assertEquals(360f, slices.get(0)[0], 0.01f);
        assertEquals(Color.parseColor("#cccccc"), (int) slices.get(0)[1]);
        assertEquals(R.drawable.y_car_normal, image(activity));
    }

    @Test
    public void characterIsHungryFromHalfTheTotal() {
        select("3");
        add("cost", "100");
        add("feed", "100");
        MoneyActivity activity = Robolectric.setupActivity(MoneyActivity.class);
        assertEquals("Cost  50 %", text(activity, R.id.tvCost1));
        // Cost of 100 out of 200 is exactly half, which already gives set "3"'s hungry picture.
        assertEquals(R.drawable.g_cat_hungry, image(activity));

        add("feed", "1");
        // One more feed makes the cost 100 out of 201, under half, and refreshStats alone switches
        // the picture back without a restart.
        activity.costFragment.refreshStats();
        assertEquals(R.drawable.g_cat_normal, image(activity));
    }
}
