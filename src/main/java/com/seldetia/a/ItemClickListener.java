/*
 * Opens the add and edit screen for the tapped row, passing its record as the "data" extra with
 * "isEdit" set to true.
 */
package com.seldetia.a;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.seldetia.AddMoney.AddMoneyActivity;

class ItemClickListener implements AdapterView.OnItemClickListener{
	 final MoneyListFragment fragment;
	ItemClickListener(MoneyListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
		Log.e("setOnItemClickListener", "setOnItemClickListener");
		Intent intent = new Intent(fragment.getActivity(), AddMoneyActivity.class);
		// position indexes the static records list, which refreshList also hands to the adapter.
		intent.putExtra("data", MoneyListFragment.records.get(position));
		intent.putExtra("isEdit", true);
		fragment.startActivity(intent);
	
	}

}
