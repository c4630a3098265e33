/*
 * Lets a tap on the date text open the same calendar dialog as the date button, using the bundle
 * captured when the screen was created.
 */
package com.seldetia.AddMoney;

import android.os.Bundle;
import android.view.View;

/** Click listener for calendar */
class DateViewClickListener implements View.OnClickListener
{
    final AddMoneyActivity activity;
    private final Bundle bundle;

    DateViewClickListener(final AddMoneyActivity aMoneyActivity, final Bundle aSavedInstanceState)
    {
        activity = aMoneyActivity;
        bundle = aSavedInstanceState;
    }

    @Override
    public void onClick(final View v)
    {
        activity.showCalendar(bundle);
    }

}
