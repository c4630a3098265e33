/*
 * Runs when the save dialog is confirmed: it builds an ExpenseRecord from the activity's fields,
 * then inserts it in new mode or updates the row with the same id in edit mode, and finally calls
 * closeScreen. The type is "feed" when the feed radio is checked and "cost" otherwise. Setting
 * activity.saved before closeScreen keeps the photo file from being deleted; in edit mode it is
 * set only when a new photo was taken.
 */
package com.seldetia.AddMoney;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import enl.com.savemoney.R;

import java.io.File;

/** 確認儲存 */
class ConfirmSaveListener implements DialogInterface.OnClickListener
{
    final AddMoneyActivity activity;

    ConfirmSaveListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final DialogInterface aDialog, final int aWhichButton)
    {
        String type = "cost";
        if (activity.feedRadio.isChecked())
        {
            type = "feed";
        }
        if (!activity.isEdit)
        {
            //若是已儲存，以防離開畫面刪除照片
            activity.saved = true;

            // A new record gets an empty id string and photoPath as is, which is empty when no
            // photo was taken.
            final ExpenseRecord record =
                new ExpenseRecord("", activity.month, activity.date, type,
                    activity.memoEdit.getText().toString().trim(),
                    activity.priceView.getText().toString().trim(), activity.photoPath,
                    activity.typeButton.getText().toString().trim());

            // The returned row id is only logged.
            final long id = activity.database.insertRecord(record);
            Log.d("rowId", "id == " + id);
            Toast.makeText(activity, activity.getString(R.string.save_ok), Toast.LENGTH_SHORT)
                .show();
        }
        else
        {

            final ExpenseRecord record;

            // A new photo replaces the old one: the old file is deleted and photoPath is stored in
            // its place.
            if (activity.photoTaken)
            {
                //若是已儲存，以防離開畫面刪除照片
                activity.saved = true;

                // Del original one
                final File imageFile = new File(activity.record.getImgPath());
                if (imageFile.exists())
                {
                    imageFile.delete();
                }
                record =
                    new ExpenseRecord(activity.record.getId(), activity.month, activity.date,
                        type, activity.memoEdit.getText().toString().trim(),
                        activity.priceView.getText().toString().trim(), activity.photoPath,
                        activity.typeButton.getText().toString().trim());
            }
            else
            { // No new photo taken, keep the original one
                record =
                    new ExpenseRecord(activity.record.getId(), activity.month, activity.date,
                        type, activity.memoEdit.getText().toString().trim(),
                        activity.priceView.getText().toString().trim(), activity.record.getImgPath(),
                        activity.typeButton.getText().toString().trim());
            }

            // The update reuses the edited record's id; its return value is only logged.
            final long id = activity.database.updateRecord(record);
            Log.d("updateDB", "id == " + id);
            Toast.makeText(activity, activity.getString(R.string.update_ok), Toast.LENGTH_SHORT)
                .show();
        }

        // Called in both modes after the write; it closes the database and finishes the activity.
        activity.closeScreen();
    }
}
