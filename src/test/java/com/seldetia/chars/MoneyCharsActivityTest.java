/*
 * Checks that the chart screen draws one column per day of the month, holding that day's cost and
 * feed totals, and redraws for a month picked in the date dialog. The chart screen is opened from
 * the main screen's chart menu item, which passes the current month in the "ym" extra. Records go
 * into the expense database before either screen starts, so both screens read them when created.
 * The home item must finish the chart screen.
 */
package com.seldetia.chars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.seldetia.AddMoney.ExpenseDatabase;
import com.seldetia.AddMoney.ExpenseRecord;
import com.seldetia.MoneyActivity;

import enl.com.savemoney.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MoneyCharsActivityTest {

    /**
     * Columns are indexed from zero, so day 5 reads index 4. Value 0 holds the day's cost total
     * and value 1 its feed total, as the assertions below rely on.
     */
    private float value(List<Column> columns, int day, int which) {
        return columns.get(day - 1).getValues().get(which).getValue();
    }

    @Test
    public void drawsEachDaysCostAndFeedAndRedrawsThePickedMonth() {
        String thisMonth = new SimpleDateFormat("yyyy MM", Locale.TAIWAN).format(new Date());
        // Turns the month key's space into a dash to get the prefix that day strings start with,
        // so appending "05" names the fifth day of the current month.
        String day = thisMonth.replace(' ', '-') + "-";
        ExpenseDatabase database = new ExpenseDatabase(RuntimeEnvironment.getApplication());
        database.insertRecord(new ExpenseRecord("", thisMonth, day + "05", "cost", "", "200", "", "Food"));
        database.insertRecord(new ExpenseRecord("", thisMonth, day + "05", "feed", "", "50", "", "Other"));
        // A record outside the current month, which must stay off the chart until its month is
        // picked.
        database.insertRecord(new ExpenseRecord("", "2024 02", "2024-02-10", "cost", "", "40", "", "Food"));

        MoneyActivity money = Robolectric.setupActivity(MoneyActivity.class);
        shadowOf(money).clickMenuItem(R.id.action_char);
        Intent intent = shadowOf(money).getNextStartedActivity();
        assertEquals(MoneyCharsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(thisMonth, intent.getStringExtra("ym"));
        MoneyCharsActivity activity = Robolectric.buildActivity(MoneyCharsActivity.class, intent).setup().get();

        ColumnChartView chart = activity.findViewById(R.id.chart);
        List<Column> columns = chart.getColumnChartData().getColumns();
        // The column count follows the length of the month shown, which is also why the picked
        // month below yields 29 columns.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), columns.size());
        assertEquals(200f, value(columns, 5, 0), 0f);
        assertEquals(50f, value(columns, 5, 1), 0f);
        // Days with no records still get a column, with both values zero.
        assertEquals(0f, value(columns, 4, 0), 0f);
        assertEquals(0f, value(columns, 4, 1), 0f);

        activity.findViewById(R.id.tvDate).performClick();
        // Idling lets the click's posted work run, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestDialog();
        picker.updateDate(2024, Calendar.FEBRUARY, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024 02", ((TextView) activity.findViewById(R.id.tvDate)).getText().toString());
        columns = chart.getColumnChartData().getColumns();
        assertEquals(29, columns.size());
        assertEquals(40f, value(columns, 10, 0), 0f);
        // Day 5 now reads zero, because the redraw replaced the current month's data rather than
        // adding to it.
        assertEquals(0f, value(columns, 5, 0), 0f);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
