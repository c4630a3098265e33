/*
 * When the show choice becomes checked, stores show as true in the preferences and starts the
 * window service with operation 100. Unchecking does nothing.
 */
package com.seldetia.floatwindow;

import android.content.Intent;
import android.util.Log;
import android.widget.CompoundButton;

import milenor.windows.IanWindowService;

class ShowWindowListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsFragment owner;

	ShowWindowListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.e("cbYes", "state == " + isChecked);

		if (isChecked) {
			owner.prefs.edit().putBoolean("show", true).commit();
			Intent window_activated_service = new Intent(owner.getActivity(), IanWindowService.class);
			window_activated_service.putExtra("operation", 100);
			owner.getActivity().startService(window_activated_service);
		}

	}
}
