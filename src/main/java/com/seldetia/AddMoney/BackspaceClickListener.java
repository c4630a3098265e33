/*
 * Backspace for the amount: drops the last character, and when one character or fewer is left,
 * resets the amount to "0".
 */
package com.seldetia.AddMoney;

import android.view.View;

class BackspaceClickListener implements View.OnClickListener
{
    final AddMoneyActivity activity;

    BackspaceClickListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final View arg0)
    {
        final String priceVal = activity.priceView.getText().toString().trim();
        // For example "12" becomes "1", and "1" becomes "0".
        if (priceVal.length() >= 2)
        {
            activity.priceView.setText(priceVal.substring(0, priceVal.length() - 1) + "");
        }
        else
        {
            activity.priceView.setText("0");
        }
    }

}
