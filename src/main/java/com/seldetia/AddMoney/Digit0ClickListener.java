/*
 * Keypad key for 0: appendDigit keeps a lone "0" as "0", so leading zeros never build up.
 */
package com.seldetia.AddMoney;

import android.view.View;

class Digit0ClickListener implements View.OnClickListener
{
    final AddMoneyActivity activity;

    Digit0ClickListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final View aView)
    {
        activity.appendDigit("0");
    }

}
