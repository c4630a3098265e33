/*
 * Keypad key for 3: appendDigit replaces a lone "0" with "3" or appends it, up to eight
 * characters.
 */
package com.seldetia.AddMoney;

import android.view.View;

class Digit3ClickListener implements View.OnClickListener
{
    final AddMoneyActivity activity;

    Digit3ClickListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final View aView)
    {
        activity.appendDigit("3");
    }

}
