/*
 * Keypad key for 4: appendDigit replaces a lone "0" with "4" or appends it, up to eight
 * characters.
 */
package com.seldetia.AddMoney;

import android.view.View;

class Digit4ClickListener implements View.OnClickListener
{
    final AddMoneyActivity activity;

    Digit4ClickListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final View arg0)
    {
        activity.appendDigit("4");
    }

}
