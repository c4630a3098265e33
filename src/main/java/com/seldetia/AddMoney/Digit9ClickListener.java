/*
 * Keypad key for 9: appendDigit replaces a lone "0" with "9" or appends it, up to eight
 * characters.
 */
package com.seldetia.AddMoney;

import android.view.View;

class Digit9ClickListener implements View.OnClickListener

{
    final AddMoneyActivity activity;

    Digit9ClickListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final View arg0)
    {
        activity.appendDigit("9");
    }

}
