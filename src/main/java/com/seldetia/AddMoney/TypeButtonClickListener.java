/*
 * Opens the category popup anchored to the type button; the chosen item's label then replaces the
 * button text in onMenuItemClick.
 */
package com.seldetia.AddMoney;

import android.view.View;

/** Click listener for money type button */
class TypeButtonClickListener implements View.OnClickListener
{
    final AddMoneyActivity activity;

    TypeButtonClickListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final View aView)
    {
        activity.showTypeMenu(activity.typeButton);
    }

}
