/*
 * Opens the date picker dialog when the clicked view is tapped, showing it through the host
 * activity's fragment manager under the tag datePicker.
 */
package com.seldetia.chars;

import android.app.FragmentManager;
import android.view.View;

class DateClickListener implements View.OnClickListener {
	final MoneyCharsActivity activity;

	DateClickListener(MoneyCharsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		DatePickerFragment picker = new DatePickerFragment();
		FragmentManager fm = activity.getFragmentManager();
		picker.show(fm, "datePicker");
	}
}
