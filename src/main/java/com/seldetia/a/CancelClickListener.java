/*
 * Click handler for the delete dialog's cancel button, leaving the record and list untouched.
 */
package com.seldetia.a;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final ItemLongClickListener parent;
	CancelClickListener(ItemLongClickListener	parent) {
		this.parent=parent;
	}
 
	@Override
	public void onClick(DialogInterface dialog, int which) {
		return;
	}
}
