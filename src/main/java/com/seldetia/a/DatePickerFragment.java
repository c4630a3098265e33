/*
 * Shows a date dialog preset to the date held in MoneyListFragment's static fields. On
 * confirmation it writes the chosen date back there and reloads the list for that month.
 */
package com.seldetia.a;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// 使用目前選取的日期作為預設值
		return new DatePickerDialog(getActivity(), this, MoneyListFragment.year, MoneyListFragment.month, MoneyListFragment.day);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// month arrives zero-based, as in Calendar, and refreshList adds one when building the
		// month key.
		MoneyListFragment.year = year;
		MoneyListFragment.month = month;
		MoneyListFragment.day = day;
		MoneyListFragment.refreshList(true);
	}
}
