/*
 * Opens a date picker dialog when the month label is tapped, showing it through the fragment's
 * manager.
 */
package com.seldetia.a;

import android.view.View;

class DatePickerClickListener implements View.OnClickListener{
	 final MoneyListFragment fragment;
	
	DatePickerClickListener(MoneyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		// 跳出日期選擇器
		DatePickerFragment picker = new DatePickerFragment();
		picker.show(fragment.getFragmentManager(), "datePicker");	
	}
}
