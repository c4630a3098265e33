/*
 * Screen for entering a new money record or editing an existing one. A keypad of digit listeners
 * builds the amount in priceView, a Caldroid dialog sets month and date, a popup menu picks the
 * category, and the camera writes a photo to a timestamped file. The helper listener classes each
 * hold this activity and read or write its package-visible fields, so those fields are the state
 * they share. initViews chooses new or edit mode from the launching intent's extras. Saving goes
 * through confirmSave, then a dialog, then ConfirmSaveListener, which writes to ExpenseDatabase,
 * sets saved and calls closeScreen; leaving without saved set deletes the file named by
 * photoFileName.
 */
package com.seldetia.AddMoney;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.cengalabs.flatui.views.FlatButton;
import com.cengalabs.flatui.views.FlatEditText;
import com.cengalabs.flatui.views.FlatRadioButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.seldetia.MoneyActivity;

import enl.com.savemoney.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddMoneyActivity extends android.support.v4.app.FragmentActivity implements
    PopupMenu.OnMenuItemClickListener
{

    private Button digit4Button;
    private Button digit5Button;
    private Button digit6Button;
    private Button digit7Button;
    private Button digit8Button;
    private Button digit9Button;
    private Button digit0Button;
    private Button cancelButton;

    private Button dateButton;
    private FlatButton saveButton;
    /**
     * Read by ConfirmSaveListener: when checked the record type is "feed", otherwise it is "cost".
     */
    FlatRadioButton feedRadio;
    private FlatRadioButton costRadio;
    private ImageView photoView;

    private Button takePicButton;
    FlatEditText memoEdit;

    private PopupMenu typeMenu;
    /**
     * Its text is the chosen category; onMenuItemClick sets it from typeItems and the save reads
     * it back trimmed.
     */
    Button typeButton;

    /**
     * Holds the amount as typed digits; appendDigit, the backspace listener and confirmSave all
     * treat the text "0" as nothing entered.
     */
    TextView priceView;
    private Button digit1Button;
    private Button digit2Button;
    private Button digit3Button;

    /**
     * Replaced by each showCalendar call, dismissed by CalendarDateListener after a pick, and
     * written to the instance state in onSaveInstanceState.
     */
    com.roomorama.caldroid.CaldroidFragment calendarDialog;

    /**
     * Launch extra read only in new mode: "Cost" or "xCost" preselects cost, and "xCost" also
     * keeps closeScreen from starting MoneyActivity.
     */
    private String state;

    private AdView adView;

    /**
     * Opened in initViews; closeScreen closes and nulls it, and onDestroy closes it if it is still
     * set.
     */
    ExpenseDatabase database;

    /**
     * Empty until the camera is launched, then the full path of the photo file; a new record
     * stores whatever value it holds, so a record saved without a photo has an empty path.
     */
    String photoPath = "";
    /**
     * Fixed once in initViews, so every capture during one screen session writes to the same file
     * in the picture directory.
     */
    String photoFileName;

    /**
     * Set by ConfirmSaveListener before closeScreen; while it is false, closeScreen and onDestroy
     * delete the photo file.
     */
    boolean saved = false;
    /**
     * Month is kept as "yyyy MM" and date as "yyyy-MM-dd"; both are copied into the record on
     * save.
     */
    String month = "";
    String date = "";

    boolean isEdit = false;
    ExpenseRecord record; // record being edited

    /**
     * True once a capture returns RESULT_OK and decodes; in edit mode it makes the save delete the
     * old image and store photoPath instead.
     */
    boolean photoTaken = false;
    TextView dateView;
    /**
     * Category labels from resources; each popup item's id is its index in this array.
     */
    String[] typeItems;

    /** 初始化畫面 */
    private void initViews(final Bundle savedInstanceState)
    {
        database = new ExpenseDatabase(this);

        final ActionBar actionBar = getActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        typeItems = getResources().getStringArray(R.array.item_array);

        // Named before any capture, so TakePicClickListener, onActivityResult and the cleanup code
        // all resolve the same file.
        photoFileName = createPhotoFileName();
        dateView = (TextView) findViewById(R.id.tvDate);
        // The savedInstanceState from creation is captured by both date listeners and passed to
        // showCalendar on every later click.
        dateView.setOnClickListener(new DateViewClickListener(this, savedInstanceState));

        dateButton = (Button) findViewById(R.id.btnDate);
        dateButton.setOnClickListener(new DateButtonClickListener(this, savedInstanceState));

        // 消費類別
        typeButton = (Button) findViewById(R.id.btnType);
        typeButton.setOnClickListener(new TypeButtonClickListener(this));

        priceView = (TextView) findViewById(R.id.txtPrice);

        digit1Button = (Button) findViewById(R.id.btn1);
        digit2Button = (Button) findViewById(R.id.btn2);
        digit3Button = (Button) findViewById(R.id.btn3);
        digit4Button = (Button) findViewById(R.id.btn4);
        digit5Button = (Button) findViewById(R.id.btn5);
        digit6Button = (Button) findViewById(R.id.btn6);
        digit7Button = (Button) findViewById(R.id.btn7);
        digit8Button = (Button) findViewById(R.id.btn8);
        digit9Button = (Button) findViewById(R.id.btn9);
        digit0Button = (Button) findViewById(R.id.btn0);
        cancelButton = (Button) findViewById(R.id.btnCancel);

        digit1Button.setOnClickListener(new Digit1ClickListener(this));
        digit2Button.setOnClickListener(new Digit2ClickListener(this));
        digit3Button.setOnClickListener(new Digit3ClickListener(this));
        digit4Button.setOnClickListener(new Digit4ClickListener(this));
        digit5Button.setOnClickListener(new Digit5ClickListener(this));
        digit6Button.setOnClickListener(new Digit6ClickListener(this));
        digit7Button.setOnClickListener(new Digit7ClickListener(this));
        digit8Button.setOnClickListener(new Digit8ClickListener(this));
        digit9Button.setOnClickListener(new Digit9ClickListener(this));
        digit0Button.setOnClickListener(new Digit0ClickListener(this));
        cancelButton.setOnClickListener(new BackspaceClickListener(this));

        takePicButton = (Button) findViewById(R.id.btnTakePic);
        takePicButton.setOnClickListener(new TakePicClickListener(this));

        photoView = (ImageView) findViewById(R.id.imgView);
        // Defaults the category to the first label; edit mode overwrites it below.
        typeButton.setText(typeItems[0]);

        feedRadio = (FlatRadioButton) findViewById(R.id.cbFeed);
        costRadio = (FlatRadioButton) findViewById(R.id.cbCost);

        memoEdit = (FlatEditText) findViewById(R.id.edMemo);

        saveButton = (FlatButton) findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new SaveClickListener(this));

        try
        {
            // Edit mode
            isEdit = getIntent().getExtras().getBoolean("isEdit");
            // Only new mode reads "state"; in edit mode state stays null, which closeScreen avoids
            // by testing isEdit first.
            if (!isEdit)
            {
                state = getIntent().getExtras().getString("state");

                // Any other state value checks feed.
                if (state.equals("Cost") || state.equals("xCost"))
                {
                    costRadio.setChecked(true);
                }
                else
                {
                    feedRadio.setChecked(true);
                }
                // Month uses a fixed Taiwan locale while date uses the default locale; both start
                // from today.
                final SimpleDateFormat df = new SimpleDateFormat("yyyy MM", Locale.TAIWAN);
                final Date today = new Date();
                month = df.format(today);

                // 01.set first today
                date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(today);
                dateView.setText(date);
            }
            else
            {
                // The record passed under "data" supplies every field, and its month and date are
                // kept as they are.
                record = (ExpenseRecord) getIntent().getExtras().get("data");

                dateView.setText(record.getYmd());
                memoEdit.setText(record.getMemo());
                typeButton.setText(record.getMoneyType());
                priceView.setText(record.getMoney());

                // Only the exact type "cost" checks cost; any other type shows as feed.
                if (record.getType().equals("cost"))
                {
                    costRadio.setChecked(true);
                }
                else
                {
                    feedRadio.setChecked(true);
                }

                month = record.getYm();
                date = record.getYmd();
                // A path shorter than five characters, such as the empty path of a record saved
                // without a photo, counts as no photo.
                if (record.getImgPath().length() >= 5)
                {
                    final File imageFile = new File(record.getImgPath());
                    Log.e("btnTakePic", "imageFile== " + record.getImgPath() + "  ff== "
                        + imageFile.exists());
                    // Decoded at half size with createBitmapOptions, then rotated by the angle
                    // BitmapUtils reads from the same file.
                    Bitmap resized = BitmapFactory.decodeFile(record.getImgPath(), createBitmapOptions());
                    resized =
                        image.util.BitmapUtils.rotateBitmap(
                            image.util.BitmapUtils.getRotationDegree(record.getImgPath()), resized);

                    photoView.setImageBitmap(resized);
                }
            }
        }
        catch (final Exception e)
        {
        }

        // Google AdMob
        adView = (AdView) findViewById(R.id.adView);
        // A fresh ad request is loaded into the layout's AdView each time the screen is created.
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /** show pop menu after type button click */
    void showTypeMenu(final View aAnchor)
    {
        // A new menu is built on every click, with item ids equal to array indexes so
        // onMenuItemClick can map an id back to its label.
        typeMenu = new PopupMenu(this, aAnchor);

        for (int i = 0; i < typeItems.length; i++)
        {
            typeMenu.getMenu().add(0, i, 0, "" + typeItems[i]);
        }

        typeMenu.setOnMenuItemClickListener(this);
        typeMenu.show();
    }

    void showCalendar(final Bundle savedInstanceState)
    {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Date today = new Date();
        // Resets date to today each time the dialog opens, before any pick; month keeps its old
        // value until a date is chosen.
        date = dateFormat.format(today);

        final CalendarDateListener listener = new CalendarDateListener(this, dateFormat);

        // Setup caldroid to use as dialog
        calendarDialog = new com.roomorama.caldroid.CaldroidFragment();
        calendarDialog.setCaldroidListener(listener);

        // If activity is recovered from rotation
        final String dialogTag = "CALDROID_DIALOG_FRAGMENT";
        // With a saved bundle, the states stored by onSaveInstanceState under the same key are
        // restored; current-month arguments with swipe and six-week rows are set only if that
        // restore left none.
        if (savedInstanceState != null)
        {
            calendarDialog.restoreDialogStatesFromKey(getSupportFragmentManager(), savedInstanceState,
                "DIALOG_CALDROID_SAVED_STATE", dialogTag);
            if (calendarDialog.getArguments() == null)
            {

                // Setup arguments
                final Bundle bundle = new Bundle();

                // Setup current date
                final Calendar cal = Calendar.getInstance();
                // Calendar.MONTH counts from zero, so one is added: index 0 becomes month 1.
                bundle.putInt("month", cal.get(Calendar.MONTH) + 1);
                bundle.putInt("year", cal.get(Calendar.YEAR));

                bundle.putBoolean("enableSwipe", true);
                bundle.putBoolean("sixWeeksInCalendar", true);
                calendarDialog.setArguments(bundle);
            }
        }
        else
        {
            // Setup arguments
            final Bundle bundle = new Bundle();
            // A fresh start passes an empty bundle, leaving the calendar's own defaults.
            calendarDialog.setArguments(bundle);
        }

        // The fixed tag is the one restoreDialogStatesFromKey looks up after recreation.
        calendarDialog.show(getSupportFragmentManager(), dialogTag);
    }

    /** Append the pressed digit to the price. */
    void appendDigit(final String digit)
    {
        final String priceVal = priceView.getText().toString().trim();

        // Caps the amount at eight characters: once the text is "12345678", further digits are
        // ignored.
        if (priceVal.length() < 8)
        {
            // A lone "0" is replaced instead of extended, so 5 on "0" gives "5" and 0 on "0" stays
            // "0".
            if (priceVal.equals("0"))
            {
                priceView.setText(digit);
            }
            else
            {
                priceView.setText(priceVal + digit);
            }
        }
    }

    private String createPhotoFileName()
    {
        // Resolution is one second; the name keeps the pattern's underscores and spaces and ends
        // in ".png".
        final SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss", Locale.TAIWAN);
        final Date today = new Date();
        return df.format(today) + ".png";
    }

    /** confirm to save */
    final boolean confirmSave()
    {
        Log.e("onOptionsItemSelected", "action_save");

        // With an amount of "0" only a toast is shown; otherwise a dialog asks for confirmation.
        if (priceView.getText().toString().equals("0"))
        {
            Toast.makeText(AddMoneyActivity.this, getString(R.string.nokeyin), Toast.LENGTH_SHORT)
                .show();
        }
        else
        {
            // The negative button carries the yes label and runs ConfirmSaveListener; the positive
            // button carries the no label and runs CancelSaveListener.
            final AlertDialog.Builder builder =
                new AlertDialog.Builder(AddMoneyActivity.this, R.style.AlertDialogCustom)
                    .setTitle("")
                    .setMessage(
                        "\t\t" + getString(R.string.action_save) + "?\t\t")
                    .setNegativeButton(getString(R.string.yes), new ConfirmSaveListener(this))
                    .setPositiveButton(getString(R.string.no), new CancelSaveListener(this));

            builder.show();

        }
        // Returns true whether or not the dialog was shown.
        return true;
    }

    /**
     * Options for decoding a half-size ARGB_8888 bitmap from the photo file.
     */
    private BitmapFactory.Options createBitmapOptions()
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // 即設為false時，BitmapFactory.decodeFile()函數會真正創建一個Bitmap
        options.inJustDecodeBounds = false;

        // 設置了inPreferredConfig為Bitmap.Config.ARGB_8888
        // （decode出來的Bitmap，每個像素由4個byte表示，如果忽略alpha值，則每個像素由3個byte表示）。
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // 設置了inSampleSize = 2，則在解碼的時候，Bitmap的尺寸是原始文件中Bitmap尺寸的1/2。
        options.inSampleSize = 2;

        return options;
    }

    /** close Add Money page */
    final void closeScreen()
    {
        // Delete Image File, if is not be saved
        if (!saved)
        {
            // The file is found by photoFileName in the picture directory, so in edit mode an
            // older image at the record's own path is left alone here.
            final File imageFile = new File(PictureStorage.getPictureDirectory(this).toString(),
                photoFileName);
            if (imageFile.exists())
            {
                imageFile.delete();
            }
        }
        if (database != null)
        {
            database.close();
            // Nulling the field stops onDestroy from closing it a second time.
            database = null;
        }

        // isEdit is tested first so that state, unset in edit mode, is never read; a new entry
        // opened with any state but "xCost" returns by starting MoneyActivity.
        if (!isEdit && !state.equals("xCost"))
        {
            final Intent intent = new Intent(this, MoneyActivity.class);
            startActivity(intent);
        }
        // Ends the screen on every path, after the cleanup above.
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
            // Request code 1 is the one TakePicClickListener uses; the photo is read back from the
            // same path it passed as the camera output.
            case 1:

                try
                {
                    final File imageFile = new File(PictureStorage.getPictureDirectory(this)
                        .toString(), photoFileName);
                    Log.e("btnTakePic", "imageFile== " + imageFile);

                    Bitmap resized =
                        BitmapFactory.decodeFile(imageFile.toString(), createBitmapOptions());
                    resized = image.util.BitmapUtils.rotateBitmap(
                        image.util.BitmapUtils.getRotationDegree(imageFile.toString()), resized);

                    photoView.setImageBitmap(resized);
                    // Set only after decoding and display succeed; an exception leaves it false,
                    // so an edit keeps its old image.
                    photoTaken = true;

                }
                catch (final Exception exception)
                {
                    exception.printStackTrace();
                }
                break;

            default:
                break;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Runs the same cleanup and return navigation as the home button before the default back
        // handling.
        closeScreen();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmoney);

        initViews(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.money, menu);
        return true;
    }

    @Override
    protected void onDestroy()
    {
        // A screen destroyed without closeScreen, as on rotation, still drops its unsaved photo
        // and closes the database.
        if (!saved)
        {
            new File(PictureStorage.getPictureDirectory(this), photoFileName).delete();
        }
        if (database != null)
        {
            database.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(final MenuItem aItem)
    {
        Log.e("item.getItemId()", "item.getItemId()==" + typeItems[aItem.getItemId()]);
        // Item ids were set to array indexes in showTypeMenu, so the id indexes typeItems
        // directly.
        typeButton.setText(typeItems[aItem.getItemId()]);

        return false;
    }

    /** ActionBar item */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        final int itemId = item.getItemId();

        // Save message
        if (itemId == R.id.action_save)
        {
            // Both the action-bar save item and the save button go through confirmSave.
            confirmSave();
        }
        else if (itemId == android.R.id.home)
        {
            Log.d("onOptionsItemSelected", "home");

            closeScreen();
        }
        else
        {
            // Other items go to the framework, and its result is returned.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (calendarDialog != null)
        {
            // Stored under the key that showCalendar reads when restoring.
            calendarDialog.saveStatesToKey(outState, "DIALOG_CALDROID_SAVED_STATE");
        }
    }

}
