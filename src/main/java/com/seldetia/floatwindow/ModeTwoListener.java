/*
 * When mode two becomes checked, bounces its radio button and stores select as 2 in the
 * preferences. It then starts the window service twice, first with operation 101 and then with
 * operation 100. Unchecking does nothing.
 */
package com.seldetia.floatwindow;

import android.content.Intent;
import android.util.Log;
import android.widget.CompoundButton;

import milenor.windows.BounceAnimation;
import milenor.windows.IanWindowService;

class ModeTwoListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsFragment owner;

	ModeTwoListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.e("cb3", "state == " + isChecked);

		if (isChecked) {
			BounceAnimation.playBounceAnimation(owner.mode2Radio);

			owner.prefs.edit().putString("select", "2").commit();

			// The new select value is committed before either intent is sent, and the 101 intent
			// is always sent before the 100 one.
			Intent window_activated_service1 = new Intent(owner.getActivity(), IanWindowService.class);
			window_activated_service1.putExtra("operation", 101);
			owner.getActivity().startService(window_activated_service1);

			Intent window_activated_service = new Intent(owner.getActivity(), IanWindowService.class);
			window_activated_service.putExtra("operation", 100);
			owner.getActivity().startService(window_activated_service);
		}

	}
}
