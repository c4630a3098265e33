/*
 * Keypad key for 7: appendDigit replaces a lone "0" with "7" or appends it, up to eight
 * characters.
 */
package com.seldetia.AddMoney;

import android.view.View;

class Digit7ClickListener implements View.OnClickListener
{
    final AddMoneyActivity activity;

    Digit7ClickListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final View arg0)
    {
        activity.appendDigit("7");
    }

}
