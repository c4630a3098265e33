/*
 * Holds one list row's child views so recycled rows skip repeated lookups.
 */
package com.seldetia.a;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	ImageView icon;
	TextView typeText, dateText, moneyText;
	LinearLayout row;
}
