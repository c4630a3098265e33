/*
 * Keypad key for 2: appendDigit replaces a lone "0" with "2" or appends it, up to eight
 * characters.
 */
package com.seldetia.AddMoney;

import android.view.View;

class Digit2ClickListener implements View.OnClickListener
{
    final AddMoneyActivity activity;

    Digit2ClickListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final View arg0)
    {
        activity.appendDigit("2");
    }

}
