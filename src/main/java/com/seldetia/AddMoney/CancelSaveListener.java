/*
 * Dialog handler for the no choice: it only logs, leaving the screen open with every entry
 * unchanged.
 */
package com.seldetia.AddMoney;

import android.content.DialogInterface;
import android.util.Log;

/** 取消儲存 */
class CancelSaveListener implements DialogInterface.OnClickListener
{
    final AddMoneyActivity activity;

    CancelSaveListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final DialogInterface aDialog, final int aWhichButton)
    {
        Log.e("修改", "修改");

    }
}
