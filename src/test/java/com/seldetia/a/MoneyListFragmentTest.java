/*
 * Checks the list page. It shows the chosen month's rows with the newest day first and changes
 * month through a date dialog. A tapped row opens for editing, and the save writes back to that
 * same row. A long-pressed row is deleted only after confirmation. Each test starts with two rows
 * in the current month and one in February 2024, all inserted through ExpenseDatabase before the
 * activity is built.
 */
package com.seldetia.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seldetia.AddMoney.AddMoneyActivity;
import com.seldetia.AddMoney.ExpenseDatabase;
import com.seldetia.AddMoney.ExpenseRecord;
import com.seldetia.MoneyActivity;

import enl.com.savemoney.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoneyListFragmentTest {
    private final String thisMonth = new SimpleDateFormat("yyyy MM", Locale.TAIWAN).format(new Date());
    /**
     * A day prefix such as "2025-03-", built from the month key so that the rows fall inside the
     * current month.
     */
    private final String day = thisMonth.replace(' ', '-') + "-";
    private ExpenseDatabase database;

    @Before
    public void addRows() {
        database = new ExpenseDatabase(RuntimeEnvironment.getApplication());
        database.insertRecord(new ExpenseRecord("", thisMonth, day + "03", "cost", "bus", "30", "", "Transport"));
        database.insertRecord(new ExpenseRecord("", thisMonth, day + "09", "feed", "pay", "500", "", "Other"));
        // A row from another month, which must stay out of the current month's list.
        database.insertRecord(new ExpenseRecord("", "2024 02", "2024-02-14", "cost", "", "80", "", "Food"));
    }

    private MoneyActivity activity;

    private ListView openList() {
        activity = Robolectric.setupActivity(MoneyActivity.class);
        return activity.findViewById(R.id.lv);
    }

    private ExpenseRecord row(ListView list, int position) {
        return (ExpenseRecord) list.getItemAtPosition(position);
    }

    private void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void longPress(ListView list, int position) {
        View row = list.getChildAt(position);
        float x = row.getLeft() + 5;
        float y = row.getTop() + 5;
        // A real down and up pair with a one-second wait between them, so the long-press timeout
        // passes and the press counts as long rather than as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickMonth(int year, int month) {
        activity.findViewById(R.id.tvYm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The month label opens a DatePickerDialog, taken here from the latest dialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowAlertDialog.getLatestDialog();
        // Months are zero based: 1 gives the label "2024 02".
        dialog.updateDate(year, month, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheMonthNewestDayFirstAndSwitchesMonth() {
        ListView list = openList();
        assertEquals(2, list.getCount());
        // Day 09 comes before day 03: the newest day is first.
        assertEquals(day + "09", row(list, 0).getYmd());
        assertEquals(day + "03", row(list, 1).getYmd());
        View feedRow = list.getAdapter().getView(0, null, list);
        // The type cell joins the localized type name and the category with a newline, and feed
        // rows get the background 0xFFFCFECC.
        assertEquals(activity.getString(R.string.feed) + "\nOther",
                ((TextView) feedRow.findViewById(R.id.tvType)).getText().toString());
        assertEquals(0xFFFCFECC, ((ColorDrawable) feedRow.findViewById(R.id.linear).getBackground()).getColor());

        pickMonth(2024, 1);
        assertEquals("2024 02", ((TextView) activity.findViewById(R.id.tvYm)).getText().toString());
        assertEquals(1, list.getCount());
        assertEquals("2024-02-14", row(list, 0).getYmd());
        // A month with rows keeps the list visible.
        assertEquals(View.VISIBLE, list.getVisibility());

        pickMonth(2023, 5);
        // Month 5 is June 2023, which has no rows, so the list is hidden rather than shown empty.
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    @Test
    public void tappedRowIsEditedAndUpdated() {
        ListView list = openList();
        ExpenseRecord tapped = row(list, 1);
        // Tapping position 1, the day-03 cost row, starts the edit screen with that row's values
        // filled in.
        list.performItemClick(null, 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AddMoneyActivity edit = Robolectric.buildActivity(AddMoneyActivity.class, intent).setup().get();
        assertEquals("30", ((TextView) edit.findViewById(R.id.txtPrice)).getText().toString());
        assertEquals(day + "03", ((TextView) edit.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("Transport", ((TextView) edit.findViewById(R.id.btnType)).getText().toString());
        assertEquals("bus", ((TextView) edit.findViewById(R.id.edMemo)).getText().toString());

        // The key 5 is appended to the loaded price "30", giving "305".
        edit.findViewById(R.id.btn5).performClick();
        edit.findViewById(R.id.btnSave).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);

        List<ExpenseRecord> rows = database.getRecordsByMonth(thisMonth);
        assertEquals(2, rows.size());
        // The update keeps the row's id and type, and the row is still second in newest-first
        // order.
        assertEquals(tapped.getId(), rows.get(1).getId());
        assertEquals("305", rows.get(1).getMoney());
        assertEquals("cost", rows.get(1).getType());
        assertEquals(edit.getString(R.string.update_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void longPressDeletesOnlyWhenConfirmed() {
        ListView list = openList();
        longPress(list, 0);
        // A long press opens no edit screen, only a dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Here the positive button cancels, and both rows remain.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, database.getRecordsByMonth(thisMonth).size());

        // Calling the listener directly brings up the same dialog without any touch events.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // The negative button confirms deleting position 0, the day-09 row, and leaves the day-03
        // row.
        press(DialogInterface.BUTTON_NEGATIVE);
        List<ExpenseRecord> rows = database.getRecordsByMonth(thisMonth);
        assertEquals(1, rows.size());
        assertEquals(day + "03", rows.get(0).getYmd());
        // The list is updated right after the delete and shows one row without the month being
        // picked again.
        assertEquals(1, list.getCount());
        assertEquals(day + "03", row(list, 0).getYmd());
    }
}
