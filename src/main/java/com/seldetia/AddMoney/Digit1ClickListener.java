/*
 * Keypad key for 1: appendDigit replaces a lone "0" with "1" or appends it, up to eight
 * characters.
 */
package com.seldetia.AddMoney;

import android.view.View;

class Digit1ClickListener implements View.OnClickListener
{
    final AddMoneyActivity activity;

    Digit1ClickListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final View arg0)
    {
        activity.appendDigit("1");
    }

}
