/*
 * Keypad key for 5: appendDigit replaces a lone "0" with "5" or appends it, up to eight
 * characters.
 */
package com.seldetia.AddMoney;

import android.view.View;

class Digit5ClickListener implements View.OnClickListener
{
    final AddMoneyActivity activity;

    Digit5ClickListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final View arg0)
    {
        activity.appendDigit("5");
    }

}
