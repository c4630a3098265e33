/*
 * Turns a long press on a list row into a delete confirmation dialog.
 */
package com.seldetia.a;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import enl.com.savemoney.R;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MoneyListFragment fragment;

	ItemLongClickListener(MoneyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView arg0, View arg1,final int position, long arg3) {
		Log.e("setOnItemLongClickListener", "setOnItemLongClickListener");

		// 按住 ListView 上的某一筆資料就可將它刪除
		new AlertDialog.Builder(fragment.getActivity(), R.style.AlertDialogCustom)
			.setTitle("")
			.setMessage("\t\t" + fragment.getString(R.string.del) + "?" +  "\t\t")
			.setNegativeButton(fragment.getString(R.string.yes_btn), new DeleteConfirmListener(this, position))
			.setPositiveButton(fragment.getString(R.string.cancel_btn), new CancelClickListener(this))
			.show();

		// The long press is consumed, so lifting the finger does not also trigger the item click.
		return true;
	}

}
