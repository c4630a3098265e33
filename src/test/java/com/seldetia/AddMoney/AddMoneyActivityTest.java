/*
 * Drives the entry screen under Robolectric: opening it from the summary page's buttons, keying a
 * price on its keypad, choosing a category, date and photo, and confirming the save. Stored rows
 * are then read back through ExpenseDatabase by month key. The helpers click views and then pull
 * the started Intents and dialogs from shadows, and they idle the main looper so that posted work,
 * such as a dialog's callback and the write, runs before the test checks anything. The last test
 * calls ExpenseDatabase's sums directly.
 */
package com.seldetia.AddMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;
import com.seldetia.MoneyActivity;

import enl.com.savemoney.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddMoneyActivityTest {

    /** Opens the add screen the way the summary page's button does. */
    private AddMoneyActivity openFromSummary(int buttonId) {
        // setupActivity takes the summary activity through create, start and resume, so its
        // buttons exist before they are clicked.
        MoneyActivity money = Robolectric.setupActivity(MoneyActivity.class);
        money.findViewById(buttonId).performClick();
        Intent intent = shadowOf(money).getNextStartedActivity();
        // The button is expected both to start the entry screen and to finish the summary page.
        assertTrue(money.isFinishing());
        // Building from the captured Intent gives the entry screen the same extras that a real
        // launch would pass.
        return Robolectric.buildActivity(AddMoneyActivity.class, intent).setup().get();
    }

    private void key(Activity activity, int... buttons) {
        for (int button : buttons) {
            activity.findViewById(button).performClick();
        }
    }

    private String price(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txtPrice)).getText().toString();
    }

    private void saveAndConfirm(Activity activity) {
        activity.findViewById(R.id.btnSave).performClick();
        // Saving asks for confirmation, and in this app the dialog's negative button is the one
        // that goes ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work posted by the dialog click, so the row is written before the caller
        // queries it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<ExpenseRecord> rows(String ym) {
        // The single-row size checks below rely on each test starting with an empty table.
        return new ExpenseDatabase(RuntimeEnvironment.getApplication()).getRecordsByMonth(ym);
    }

    @Test
    public void costEntryIsKeyedInAndStored() {
        AddMoneyActivity activity = openFromSummary(R.id.btnCost1);
        // Keys 1, 2 and 0 give the price "120", which is stored as that text.
        key(activity, R.id.btn1, R.id.btn2, R.id.btn0);

        activity.findViewById(R.id.btnType).performClick();
        // Menu item id 2 is expected to be the third entry of item_array, whose text becomes the
        // button label and the stored moneyType.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(2, 0);
        String category = activity.getResources().getStringArray(R.array.item_array)[2];
        assertEquals(category, ((Button) activity.findViewById(R.id.btnType)).getText().toString());

        activity.findViewById(R.id.btnDate).performClick();
        // Idling lets the calendar dialog fragment be added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        CaldroidFragment calendar = (CaldroidFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CALDROID_DIALOG_FRAGMENT");
        Calendar picked = Calendar.getInstance();
        picked.set(2025, Calendar.MARCH, 7);
        // Calling the listener selects 7 March 2025 without touching the grid, and the screen
        // shows the date zero-padded as 2025-03-07.
        calendar.getCaldroidListener().onSelectDate(picked.getTime(), null);
        assertEquals("2025-03-07", ((TextView) activity.findViewById(R.id.tvDate)).getText().toString());

        ((TextView) activity.findViewById(R.id.edMemo)).setText(" lunch ");
        saveAndConfirm(activity);

        // The month key has a space, not a dash, between year and month.
        List<ExpenseRecord> rows = rows("2025 03");
        assertEquals(1, rows.size());
        ExpenseRecord row = rows.get(0);
        assertEquals("cost", row.getType());
        assertEquals("2025-03-07", row.getYmd());
        assertEquals("120", row.getMoney());
        assertEquals("lunch", row.getMemo());
        assertEquals(category, row.getMoneyType());
        assertEquals(activity.getString(R.string.save_ok), ShadowToast.getTextOfLatestToast());
        // After saving, the screen starts the summary page and finishes itself.
        assertEquals(MoneyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedButtonStoresFeedForToday() {
        AddMoneyActivity activity = openFromSummary(R.id.btnFeed1);
        key(activity, R.id.btn5);
        saveAndConfirm(activity);

        // No date was picked, so the row is expected under the current month, formatted with the
        // same "yyyy MM" pattern as the key.
        String month = new SimpleDateFormat("yyyy MM", Locale.TAIWAN).format(new java.util.Date());
        List<ExpenseRecord> rows = rows(month);
        assertEquals(1, rows.size());
        assertEquals("feed", rows.get(0).getType());
        assertEquals("5", rows.get(0).getMoney());
    }

    /** Starts a new cost entry, takes a picture and has the camera write a 40x20 JPEG turned by 90 degrees. */
    private File takePicture(AddMoneyActivity activity) throws Exception {
        activity.findViewById(R.id.btnTakePic).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture Intent names its output file in EXTRA_OUTPUT, and the test writes the
        // picture to that file itself.
        File file = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        // Tagging the 40x20 image ROTATE_90 means the screen must turn it to 20 wide by 40 high.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Delivering RESULT_OK for the capture Intent is what makes the screen load and show the
        // picture.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        return file;
    }

    private AddMoneyActivity newCostEntry() {
        // The extras "state" = "Cost" and "isEdit" = false open a blank cost entry without going
        // through the summary page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMoneyActivity.class)
                .putExtra("state", "Cost").putExtra("isEdit", false);
        return Robolectric.buildActivity(AddMoneyActivity.class, intent).setup().get();
    }

    @Test
    public void photoIsShownTurnedAndSavedWithTheEntry() throws Exception {
        AddMoneyActivity activity = newCostEntry();
        File file = takePicture(activity);

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgView)).getDrawable()).getBitmap();
        // The file turned by 90 degrees is 20x40, and it is shown at half that size on each side:
        // 10x20.
        assertEquals(10, shown.getWidth());
        assertEquals(20, shown.getHeight());

        key(activity, R.id.btn7);
        saveAndConfirm(activity);
        assertTrue(file.exists());
        // The photo file is kept and its path stored as imgPath; activity.month is the screen's
        // own month key, read here to query that month.
        assertEquals(file.getPath(), rows(activity.month).get(0).getImgPath());
    }

    @Test
    public void leavingWithoutSavingDeletesThePhoto() throws Exception {
        AddMoneyActivity activity = newCostEntry();
        File file = takePicture(activity);
        assertTrue(file.exists());

        // Going back without saving removes the photo file and closes the screen.
        activity.onBackPressed();
        assertFalse(file.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keypadReplacesLoneZeroCapsAtEightAndBacksDownToZero() {
        AddMoneyActivity activity = newCostEntry();
        key(activity, R.id.btn0);
        // A leading 0 stays "0", and the next digit replaces it instead of being appended after
        // it.
        assertEquals("0", price(activity));
        key(activity, R.id.btn3);
        assertEquals("3", price(activity));
        for (int i = 0; i < 9; i++) {
            key(activity, R.id.btn1);
        }
        // Nine more 1s after the 3 stop at eight digits, so only seven of them are taken.
        assertEquals("31111111", price(activity));
        key(activity, R.id.btnCancel);
        // btnCancel removes the last digit.
        assertEquals("3111111", price(activity));
        for (int i = 0; i < 8; i++) {
            key(activity, R.id.btnCancel);
        }
        // Eight removals from seven digits: six of them leave "3", the seventh shows "0", and the
        // eighth keeps "0".
        assertEquals("0", price(activity));
    }

    @Test
    public void zeroPriceIsRefused() {
        AddMoneyActivity activity = newCostEntry();
        activity.findViewById(R.id.btnSave).performClick();
        // Saving at the starting price of "0" only shows the nokeyin toast: no dialog opens and no
        // row is written.
        assertEquals(activity.getString(R.string.nokeyin), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(rows(activity.month).isEmpty());
    }

    @Test
    public void databaseSumsMonthsAndDays() {
        ExpenseDatabase database = new ExpenseDatabase(RuntimeEnvironment.getApplication());
        // Ids are passed as "", and money and dates as text, just as the screen stores them.
        database.insertRecord(new ExpenseRecord("", "2025 01", "2025-01-02", "cost", "", "100", "", "Food"));
        database.insertRecord(new ExpenseRecord("", "2025 01", "2025-01-02", "cost", "", "50", "", "Food"));
        database.insertRecord(new ExpenseRecord("", "2025 01", "2025-01-03", "feed", "", "70", "", "Other"));
        database.insertRecord(new ExpenseRecord("", "2025 02", "2025-02-02", "cost", "", "9", "", "Food"));

        // The month cost sums only the cost rows of "2025 01": 100 + 50 = 150, leaving out the
        // feed row and the February row.
        assertEquals(150f, database.getMonthCost("2025 01"), 0f);
        assertEquals(70, database.getMonthFeed("2025 01"));
        // Day sums filter on both day and type: the two cost rows of 2 January give 150, and the
        // feed sum for that day is 0.
        assertEquals(150, database.getDaySum("2025-01-02", "cost"));
        assertEquals(0, database.getDaySum("2025-01-02", "feed"));
        // A month with no rows gives 0 rather than failing.
        assertEquals(0f, database.getMonthCost("2030 01"), 0f);
        assertEquals(0, database.getMonthFeed("2030 01"));
    }
}
