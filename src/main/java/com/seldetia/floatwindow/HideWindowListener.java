/*
 * When the hide choice becomes checked, stores show as false in the preferences and starts the
 * window service with operation 101. Unchecking does nothing.
 */
package com.seldetia.floatwindow;

import android.content.Intent;
import android.util.Log;
import android.widget.CompoundButton;

import milenor.windows.IanWindowService;

class HideWindowListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsFragment owner;

	HideWindowListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean state) {
		Log.e("cbNo", "state == " + state);

		if (state) {
			owner.prefs.edit().putBoolean("show", false).commit();

			Intent window_activated_service = new Intent(owner.getActivity(), IanWindowService.class);
			window_activated_service.putExtra("operation", 101);
			owner.getActivity().startService(window_activated_service);
		}
	}
}
