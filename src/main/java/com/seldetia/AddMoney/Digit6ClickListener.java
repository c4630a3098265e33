/*
 * Keypad key for 6: appendDigit replaces a lone "0" with "6" or appends it, up to eight
 * characters.
 */
package com.seldetia.AddMoney;

import android.view.View;

class Digit6ClickListener implements View.OnClickListener
{
    final AddMoneyActivity activity;

    Digit6ClickListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final View arg0)
    {
        activity.appendDigit("6");
    }

}
