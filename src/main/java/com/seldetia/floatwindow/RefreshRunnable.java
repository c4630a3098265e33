package com.seldetia.floatwindow;

/**
 * Reapplies the saved Yes/No choice and posts itself again every 3000 ms, until onPause removes
 * it.
 */
class RefreshRunnable implements Runnable {
	final SettingsFragment owner;
	RefreshRunnable(SettingsFragment owner) {
		this.owner = owner;
	}

	public void run() {
		owner.restoreChoice();
		// re-check the saved choice again in 3 seconds
		owner.handler.postDelayed(owner.refresh, 3000);
	}
}
