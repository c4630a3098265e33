/*
 * The on-screen save button, which runs the same amount check and confirmation dialog as the
 * action-bar save item.
 */
package com.seldetia.AddMoney;

import android.view.View;

/** Click listener for save button */
class SaveClickListener implements View.OnClickListener
{
    final AddMoneyActivity activity;

    SaveClickListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final View aView)
    {
        activity.confirmSave();
    }

}
