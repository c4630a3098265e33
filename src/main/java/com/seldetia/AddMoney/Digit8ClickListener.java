/*
 * Keypad key for 8: appendDigit replaces a lone "0" with "8" or appends it, up to eight
 * characters.
 */
package com.seldetia.AddMoney;

import android.view.View;

class Digit8ClickListener implements View.OnClickListener

{
    final AddMoneyActivity activity;

    Digit8ClickListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final View arg0)
    {
        activity.appendDigit("8");
    }

}
