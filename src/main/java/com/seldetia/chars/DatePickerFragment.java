/*
 * Shows a date dialog that starts from the chart activity's shared static year, month and day.
 * When a date is chosen, it writes that date back, updates the date label and redraws the chart.
 */
package com.seldetia.chars;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import common.format.ZeroPadder;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new DatePickerDialog(getActivity(), this, MoneyCharsActivity.year, MoneyCharsActivity.month,
				MoneyCharsActivity.day);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		MoneyCharsActivity.year = year;
		MoneyCharsActivity.month = month;
		MoneyCharsActivity.day = day;

		// The dialog's month is zero-based, so 2 (March) is shown as 3. The label must be set
		// before drawChart, because drawChart reads it back to build its day keys.
		MoneyCharsActivity.dateText.setText(MoneyCharsActivity.year + " "
				+ ZeroPadder.pad((MoneyCharsActivity.month + 1) + ""));

		// load data
		MoneyCharsActivity.drawChart();
	}
}
