package com.seldetia.AddMoney;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class CalendarDateListener extends com.roomorama.caldroid.CaldroidListener
{
    final AddMoneyActivity activity;
    private final SimpleDateFormat dateFormat;

    CalendarDateListener(final AddMoneyActivity aMoneyActivity, final SimpleDateFormat aDateFormat)
    {
        super();
        activity = aMoneyActivity;
        dateFormat = aDateFormat;
    }

    @Override
    public void onCaldroidViewCreated()
    {
    }

    @Override
    public void onChangeMonth(final int month, final int year)
    {
    }

    /**
     * On a picked date, stores month in "yyyy MM" with a fixed locale and date in the picker's
     * pattern. It shows the date, then closes the dialog.
     */
    @Override
    public void onSelectDate(final Date date, final View view)
    {
        final String CurrentDate = dateFormat.format(date);

        final SimpleDateFormat df = new SimpleDateFormat("yyyy MM", Locale.TAIWAN);
        activity.month = df.format(date);
        activity.date = CurrentDate;

        activity.dateView.setText("" + dateFormat.format(date));
        activity.calendarDialog.dismiss();
    }

    @Override
    public void onLongClickDate(final Date date, final View view)
    {
    }

}
